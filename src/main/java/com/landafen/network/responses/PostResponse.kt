/*
 * Carries episode and server data with an update flag.
 */
package com.landafen.network.responses

import com.landafen.models.ScrapRequest

data class PostResponse(
    val episodes: String,
    val servers: String,
    val server: ScrapRequest,
    val update: Boolean
)
