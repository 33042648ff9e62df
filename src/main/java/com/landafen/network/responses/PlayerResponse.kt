/*
 * Carries player settings received from the network and exposes its paired header lists as maps.
 */
package com.landafen.network.responses

/**
 * Classe de data onde o app recebe as configurações para o player.
 **/
data class PlayerResponse(
    val cachePolicy: Int,
    val streamsConfig: List<List<String>>,
    val sourcesConfig: List<String>,
    val blockedResources: List<String>,
    val startJS: String,
    val finishJS: String,
    val clearCache: Boolean,
    val clearCookies: Boolean,
    val clearStorage: Boolean,
    val embedHeaders: List<List<String>>,
    val videoHeaders: List<List<String>>,
    val update: Boolean
){
    fun embedHeaders(): Map<String, String> {
        // Drops entries with fewer than two strings and maps the first to the last, so
        // ["A","b","c"] gives A to c; a repeated key keeps the later value.
        return embedHeaders.filter { it.size >= 2 }.associate { it.first() to it.last() }
    }
    fun videoHeaders(): Map<String, String> {
        // Same pairing rule, applied to the video headers.
        return videoHeaders.filter { it.size >= 2 }.associate { it.first() to it.last() }
    }
}
