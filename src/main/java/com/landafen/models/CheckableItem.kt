/*
 * Holds an item with a position, a label and a checked flag, and lets Android pass it through a
 * Parcel. writeToParcel and the nested Creator must keep the same field order.
 */
package com.landafen.models

import android.os.Parcel
import android.os.Parcelable

data class CheckableItem(val index: Int, val name: String, val checked: Boolean = false) :
    Parcelable {

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeInt(index)
        dest.writeString(name)
        // The flag is stored as an Int, 1 for true and 0 for false.
        dest.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0;
    }

    class Creator : Parcelable.Creator<CheckableItem> {
        override fun createFromParcel(parcel: Parcel): CheckableItem {
            // Reads the fields in the order writeToParcel writes them: index, name, then flag. A
            // null name throws here.
            return CheckableItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CheckableItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable lookup expects
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckableItem> = Creator()
    }
}
