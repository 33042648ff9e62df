/*
 * Describes one server by id, language and name, and passes it between components as a Parcelable.
 * writeToParcel and the parcel constructor use the same id, lang, name order, and all three must
 * be non-null on read.
 */
package com.landafen.models

import android.os.Parcel
import android.os.Parcelable

data class Server(val id: String, val lang: String, val name: String) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    val isComplete: Boolean
        get() = listOf(id, lang, name).isEmpty() || listOf(id, lang, name).all { it != null }

    /**
     * Joins the series id and the lowercased language, so "42" with "EN" gives "42-en".
     */
    fun mediaID(serieID: String): String {
        return "$serieID-${lang()}"
    }

    fun lang(): String {
        return lang.lowercase()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(lang)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Server> {
        override fun createFromParcel(parcel: Parcel): Server {
            return Server(parcel)
        }

        override fun newArray(size: Int): Array<Server?> {
            return arrayOfNulls(size)
        }
    }
}
