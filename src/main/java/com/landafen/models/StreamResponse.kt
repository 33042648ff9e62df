/*
 * Bundles a nullable stream link, an optional subtitle list, and intro and outro Skip values.
 */
package com.landafen.models

data class StreamResponse(
    val link: String?,
    val subtitles: List<Subtitle>?,
    val intro: Skip?,
    val outro: Skip?
)
