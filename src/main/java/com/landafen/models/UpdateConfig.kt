/*
 * Holds a version number with a title and description, and carries them through a Parcel as one
 * int followed by two strings.
 */
package com.landafen.models

import android.os.Parcel
import android.os.Parcelable

data class UpdateConfig(
    val version: Int, val title: String, val desc: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UpdateConfig> {
        override fun createFromParcel(parcel: Parcel): UpdateConfig {
            // The !! throws if either string slot was written as null, so title and desc must
            // arrive non-null and in this order.
            return UpdateConfig(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UpdateConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(title)
        parcel.writeString(desc)
    }
}
