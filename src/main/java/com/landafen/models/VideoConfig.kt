/*
 * Describes one playable video with optional player and ads settings, and writes it into a Parcel
 * field by field so the creator can rebuild it in the same order.
 */
package com.landafen.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Without an explicit id, the current time in milliseconds becomes the id, so two objects created
 * within the same millisecond get equal ids.
 */
data class VideoConfig(
    val id: String = System.currentTimeMillis().toString(),
    val title: String,
    val url: String,
    val playerConfig: PlayerConfig? = null,
    val adsConfig: AdsConfig? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VideoConfig> {
        override fun createFromParcel(parcel: Parcel): VideoConfig {
            return VideoConfig(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                url = parcel.readString()!!,
                playerConfig = parcel.readParcelable(VideoConfig::class.java.classLoader),
                adsConfig = parcel.readParcelable(VideoConfig::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<VideoConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeParcelable(playerConfig, flags)
        parcel.writeParcelable(adsConfig, flags)
    }
}
