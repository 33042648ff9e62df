/*
 * Holds a saved series' title, poster references and optional save time.
 */
package com.landafen.models

data class SavedSeries(
    val title: String?,
    val poster: String?,
    val posterFile: String?,
    val savedAt: Long? = null,
)
