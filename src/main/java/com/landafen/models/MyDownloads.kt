/*
 * Wraps a nullable list of download ID strings as one value.
 */
package com.landafen.models

data class MyDownloads(
    val ids: List<String>?,
)
