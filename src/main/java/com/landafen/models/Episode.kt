/*
 * Models a parcelable episode and round-trips playback IDs shaped as prefix + anime ID + "_" +
 * number: playbackID builds them, and the companion functions parse them back.
 */
package com.landafen.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Episode(
    val id: String,
    val name: String,
    val number: String,
    val filler: Boolean,
    val servers: List<Server>? = null
) : Parcelable {

    val isComplete: Boolean
        get() =
            listOf(id, name, number).all { it != null }

    // Generates the playback ID for the episode
    fun playbackID(animeID: String): String {
        // For anime ID "abc" and number "12" this gives the prefix followed by "abc_12".
        return PLAYBACK_PREFIX + animeID + "_" + number
    }

    fun withCompleteServers(): Episode {
        return copy(
            servers = servers?.filter { it.isComplete }
        )
    }

    companion object {
        private const val PLAYBACK_PREFIX = "hianime_"

        fun numberOf(episodeNumber: String): Double? {
            return numberTextOf(episodeNumber)?.let { it.toDoubleOrNull() }
        }

        // Text after the last '_' of a valid playback ID
        fun numberTextOf(episodeNumber: String): String? {
            return episodeNumber.takeIf { postIDOf(it) != null }?.let {
                // postIDOf already required an underscore, so this takes the text after the last
                // one, e.g. "12".
                it.substringAfterLast('_', it)
            }
        }

        // Extract the post ID from a playback ID
        fun postIDOf(episodeID: String): String? {
            return episodeID
                .takeIf { it.startsWith(PLAYBACK_PREFIX, false) }
                ?.let { it.removePrefix(PLAYBACK_PREFIX) }
                ?.let { it.substringBefore('_', "") }
                ?.takeIf { !it.isBlank() }
        }
    }
}
