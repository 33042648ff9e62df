/*
 * Holds a loosely typed season entry with every field nullable and turns it into a strict Season.
 * Missing episodes default to 0, and a null current becomes false.
 */
package com.landafen.models

data class SeasonItem(
    val id: String?,
    val number: Int?,
    val title: String?,
    val poster: String?,
    val type: String?,
    val premiered: String?,
    val duration: String?,
    val episodes: Int?,
    val score: String?,
    val current: Boolean?,
) {
    // Returns null unless the id is non-blank and the number is positive; blank strings become null.
    fun toSeason(): Season? {
        // For example, number = 0 or id = " " yields null, so callers can drop such entries.
        if (
            id == null
            || id.isBlank()
            || number == null
            || number <= 0
        ) return null

        return Season(
            id = id,
            number = number,
            title = title?.takeUnless { it.isBlank() },
            poster = poster?.takeUnless { it.isBlank() },
            type = type?.takeUnless { it.isBlank() },
            premiered = premiered?.takeUnless { it.isBlank() },
            duration = duration?.takeUnless { it.isBlank() },
            episodes = episodes ?: 0,
            score = score?.takeUnless { it.isBlank() },
            current = current == true,
        )
    }
}
