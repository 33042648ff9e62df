/*
 * Response shape holding subtitle tracks plus intro and outro skip markers, both non-null.
 */
package com.landafen.network.responses

import com.landafen.models.Skip
import com.landafen.models.Subtitle

data class SourcesResponse(
    val tracks: List<Subtitle>,
    val intro: Skip,
    val outro: Skip
)
