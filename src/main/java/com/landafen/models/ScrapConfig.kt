/*
 * Bundles three request descriptions into one Parcelable value, writing each into the same parcel
 * one after another with no separator.
 */
package com.landafen.models

import android.os.Parcel
import android.os.Parcelable

data class ScrapConfig(
    val episodes: ScrapRequest,
    val servers: ScrapRequest,
    val server: ScrapRequest
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ScrapConfig> {
        override fun createFromParcel(parcel: Parcel): ScrapConfig {
            // Reads in the same order writeToParcel writes (episodes, servers, server), because
            // the parcel has no field names and any mismatch shifts every later read.
            return ScrapConfig(
                episodes = ScrapRequest.CREATOR.createFromParcel(parcel),
                servers = ScrapRequest.CREATOR.createFromParcel(parcel),
                server = ScrapRequest.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ScrapConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        episodes.writeToParcel(parcel, flags)
        servers.writeToParcel(parcel, flags)
        server.writeToParcel(parcel, flags)
    }
}
