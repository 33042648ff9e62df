/*
 * Holds an episode list plus batch and download settings; every field may be null.
 */
package com.landafen.models

data class EpisodesResponse(
    val list: List<Episode>?,
    val batchLimit: Int?,
    val allowDownload: Boolean?
)
