/*
 * Wraps a nullable list of raw SeasonItem entries.
 */
package com.landafen.models

data class SeasonsResponse(val list: List<SeasonItem>?)
