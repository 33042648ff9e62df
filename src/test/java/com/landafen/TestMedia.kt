package com.landafen

import com.landafen.models.Episode
import com.landafen.models.PlayerSource
import com.landafen.models.Server
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/** Setup shared by the player and download tests. */
object TestMedia {
    /** Robolectric lists no decoders: a pass-through H.264 one lets the video tracks count as supported and play. */
    fun addVideoDecoder() {
        val levels = listOf(1, 8).map { android.media.MediaCodecInfo.CodecProfileLevel().apply { profile = it; level = 0x4000 } }
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(android.media.MediaFormat.createVideoFormat("video/avc", 1920, 1080)).setIsEncoder(false)
            .setProfileLevels(levels.toTypedArray()).setColorFormats(intArrayOf(0x7f420888)).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc").setCapabilities(caps).build())
        ShadowMediaCodec.addDecoder("test.avc", ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20) { input, output -> output.put(input) })
    }

    /** Episode a1 of show-a with its SUB and DUB servers, on SUB. */
    fun onlineA1(): PlayerSource.Online {
        val servers = listOf(Server("a1-sub", "SUB", "Main"), Server("a1-dub", "DUB", "Main"))
        return PlayerSource.Online.create("show-a", "Test Show", Episode("a1", "Arrival", "1", false), servers, servers[0], false)
    }
}
