/*
 * Response shape carrying a title, a poster string and the list of episodes.
 */
package com.landafen.network.responses

import com.landafen.models.Episode

data class EpisodesResponse(
    val title: String,
    val poster: String,
    val episodes: List<Episode>
)
