/*
 * Holds parcelable player settings with a download flag and raw header pairs.
 */
package com.landafen.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayerConfig(
    val allowDownload: Boolean,
    val videoHeaders: List<List<String>>?,
) : Parcelable {
    /**
     * Lists under two items are dropped; the first and last items become key and value.
     */
    fun videoHeaders(): Map<String, String> =
        (videoHeaders ?: emptyList())
            .filter { it.size >= 2 }
            .associate { it.first() to it.last() }
}
