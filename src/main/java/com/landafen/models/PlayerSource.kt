package com.landafen.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the player is asked to play: an episode from the backend, a saved link, or a download. */
sealed class PlayerSource : Parcelable {

    /** True when [other] plays the same stream as this source. */
    abstract fun isSameVideo(other: PlayerSource): Boolean

    @Parcelize
    data class Online(
        val postID: String,
        val episodeName: String,
        val subTitle: String,
        val episodeID: String,
        val playbackID: String,
        val server: Server,
        val servers: List<Server>,
        val lastOfSeason: Boolean
    ) : PlayerSource() {
        val serverID: String get() = server.id

        /** As a download of it is titled: the episode's name and the server's language. */
        val title: String get() = "$episodeName ${server.lang.uppercase()}"

        val mediaID: String get() = server.mediaID(playbackID)

        /** The same episode from another of its servers. */
        fun withServer(server: Server): Online = copy(server = server)

        override fun isSameVideo(other: PlayerSource): Boolean =
            other is Online && other.playbackID == playbackID && other.serverID == serverID

        companion object {
            /** The ids follow a download's: the playback id from the post, the media id adds the language. */
            fun create(
                postID: String,
                postTitle: String,
                episode: Episode,
                servers: List<Server>,
                server: Server,
                lastOfSeason: Boolean
            ): Online {
                return Online(
                    postID,
                    episode.name,
                    postTitle,
                    episode.id,
                    episode.playbackID(postID),
                    server,
                    servers,
                    lastOfSeason
                )
            }
        }
    }

    @Parcelize
    data class Link(val video: Video) : PlayerSource() {
        override fun isSameVideo(other: PlayerSource): Boolean = other is Link && other.video.url == video.url
    }

    @Parcelize
    data class Offline(val downloadID: String) : PlayerSource() {
        override fun isSameVideo(other: PlayerSource): Boolean = other is Offline && other.downloadID == downloadID
    }
}
