package com.landafen.network.responses

import com.landafen.models.Skip
import com.landafen.models.Subtitle

/**
 * Header fields hold nested string lists; the same-named functions below return each as a String
 * map built from its [name, value] pairs. intro and outro may be null here.
 */
data class ServerResponse(
    val episodeID: String,
    val videoID: String,
    val title: String,
    val direct: Boolean,
    val url: String,
    val embedHeaders: List<List<String>>,
    val sourcesHeaders: List<List<String>>,
    val videoHeaders: List<List<String>>,
    val subtitles: List<Subtitle>,
    val intro: Skip?,
    val outro: Skip?,
    val sourcesConfig: String,
    val streamsConfig: List<String>,
    val blockedResources: List<String>,
    val startJS: String,
    val finishJS: String,
    val clearStorage: Boolean,
    val clearCache: Boolean,
    val clearCookies: Boolean
) {
    fun embedHeaders(): Map<String, String> = embedHeaders.filter { it.size >= 2 }.associate { it.first() to it.last() }
    fun sourcesHeaders(): Map<String, String> = sourcesHeaders.filter { it.size >= 2 }.associate { it.first() to it.last() }
    fun videoHeaders(): Map<String, String> = videoHeaders.filter { it.size >= 2 }.associate { it.first() to it.last() }
}
