/*
 * Wraps a nullable list of Video entries.
 */
package com.landafen.models

data class Videos(
    val list: List<Video>?
)
