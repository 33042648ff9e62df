/*
 * Holds a required series id with an optional title and poster.
 */
package com.landafen.models

data class SeriesInfo(
    val id: String,
    val title: String?,
    val poster: String?,
) {
    val isComplete: Boolean get() = listOf(id).isEmpty() || listOf(id).all { it != null }
}
