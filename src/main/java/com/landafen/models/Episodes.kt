/*
 * Wraps a list of Episode in a single-field data class.
 */
package com.landafen.models

data class Episodes(val list: List<Episode>)
