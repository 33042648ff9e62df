/*
 * Wraps a nullable list of SeriesInfo entries, which may be absent.
 */
package com.landafen.models

data class SeriesListResponse(val list: List<SeriesInfo>?)
