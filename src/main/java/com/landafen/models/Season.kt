/*
 * Carries one season's details between Android components as a Parcelable. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * through it, so both lists must change together.
 */
package com.landafen.models

import android.os.Parcel
import android.os.Parcelable

data class Season(
    val id: String,
    val number: Int,
    val title: String?,
    val poster: String?,
    val type: String?,
    val premiered: String?,
    val duration: String?,
    val episodes: Int,
    val score: String?,
    val current: Boolean,
) : Parcelable {
    /**
     * Throws if id was written as null; the other strings may read back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(number)
        parcel.writeString(title)
        parcel.writeString(poster)
        parcel.writeString(type)
        parcel.writeString(premiered)
        parcel.writeString(duration)
        parcel.writeInt(episodes)
        parcel.writeString(score)
        // Stored as 1 or 0; the constructor reads any non-zero value as true.
        parcel.writeInt(if (current) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Season> {
        override fun createFromParcel(parcel: Parcel): Season = Season(parcel)
        override fun newArray(size: Int): Array<Season?> = arrayOfNulls(size)
    }
}
