/*
 * Groups optional intro and outro Skip values with a list of Subtitle entries.
 */
package com.landafen.models

data class Sources(
    val intro: Skip?,
    val outro: Skip?,
    val subtitles: List<Subtitle>
)
