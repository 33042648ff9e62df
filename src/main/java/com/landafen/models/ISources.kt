/*
 * Groups optional intro and outro Skip values with ISubtitle tracks.
 */
package com.landafen.models

data class ISources(
    val intro: Skip?,
    val outro: Skip?,
    val tracks: List<ISubtitle>
)
