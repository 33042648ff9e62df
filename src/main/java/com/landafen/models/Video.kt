/*
 * Represents a titled video URL that Android can pass between components as a Parcelable, and
 * picks a MIME type from the URL's extension. The id defaults to the creation time in
 * milliseconds.
 */
package com.landafen.models

import android.os.Parcel
import android.os.Parcelable
import android.webkit.MimeTypeMap
import java.net.URLConnection

data class Video(
    val id: String = System.currentTimeMillis().toString(),
    val title: String,
    val url: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    fun mimeType(): String {
        val ext = MimeTypeMap.getFileExtensionFromUrl(url)?.lowercase()
        // HLS and DASH playlist extensions are matched first; other cases try the platform map,
        // then URLConnection's guess from the name, then a generic binary type.
        return when (ext) {
            "m3u8" -> "application/x-mpegURL"
            "mpd" -> "application/dash+xml"
            else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.orEmpty())
                ?: URLConnection.guessContentTypeFromName(url)
                ?: "application/octet-stream"
        }
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            // Strings are read in the same order writeToParcel writes them, and a null string
            // throws.
            return Video(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
