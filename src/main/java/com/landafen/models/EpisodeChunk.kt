/*
 * Holds a group of episodes under one title, keeping the list in the order given.
 */
package com.landafen.models

data class EpisodeChunk(
    val title: String,
    val episodes: List<Episode>
)
