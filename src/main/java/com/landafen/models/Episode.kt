package com.landafen.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.fa3
import unnamed.ha3
import unnamed.z93

@Parcelize
data class Episode(
    val id: String,
    val name: String,
    val number: String,
    val filler: Boolean,
    val servers: List<Server>? = null
) : Parcelable {

    /**
     * The fields are declared non-null, so only nulls set without the constructor fail this.
     */
    val isComplete: Boolean
        get() =
            listOf(id, name, number).all { it != null }

    // Generates the playback ID for the episode
    fun playbackID(animeID: String): String {
        // For animeID "abc" and number "5" this gives "hianime_abc_5".
        return PLAYBACK_PREFIX + animeID + "_" + number
    }

    fun withCompleteServers(): Episode {
        // Returns a copy; null servers stay null and incomplete servers are dropped.
        return copy(
            servers = servers?.filter { it.isComplete }
        )
    }

    companion object {
        private const val PLAYBACK_PREFIX = "hianime_"

        fun numberOf(episodeNumber: String): Double? {
            return numberTextOf(episodeNumber)?.let { fa3.E(it) }
        }

        // Text after the last '_' of a valid playback ID
        fun numberTextOf(episodeNumber: String): String? {
            // Null unless postIDOf accepts the same string.
            return episodeNumber.takeIf { postIDOf(it) != null }?.let {
                z93.e0(it, '_', it)
            }
        }

        // Extract the post ID from a playback ID
        fun postIDOf(episodeID: String): String? {
            // Any failing step yields null.
            return episodeID
                .takeIf { ha3.L(it, PLAYBACK_PREFIX, false) }
                ?.let { z93.Z(it, PLAYBACK_PREFIX) }
                ?.let { z93.g0(it, '_', "") }
                ?.takeIf { !z93.U(it) }
        }
    }
}
