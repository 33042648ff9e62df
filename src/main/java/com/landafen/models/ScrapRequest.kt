/*
 * Carries a URL and header lists across Parcels with hand-written Parcelable code, and turns the
 * header lists into a map.
 */
package com.landafen.models

import android.os.Parcel
import android.os.Parcelable

data class ScrapRequest(val url: String, val headers: List<List<String>>) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ScrapRequest> {
        override fun createFromParcel(parcel: Parcel): ScrapRequest {
            val url = parcel.readString()!!
            val headers = List(parcel.readInt()) { parcel.createStringArrayList()!!.toList() }
            return ScrapRequest(url, headers)
        }

        override fun newArray(size: Int): Array<ScrapRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The order is url, list count, then each list; createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(headers.size)
        headers.forEach { parcel.writeStringList(it) }
    }

    /**
     * Returns the stored header lists as a map, pairs shorter than two dropped.
     */
    fun headers(): Map<String, String> {
        // Longer lists map first to last, so ["A","b","c"] becomes A to c; a repeated key keeps
        // its last value.
        return headers.filter { it.size >= 2 }.associate { it.first() to it.last() }
    }
}
