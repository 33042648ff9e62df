/*
 * Holds one subtitle track's file, label and kind; default is false unless given.
 */
package com.landafen.models

data class ISubtitle(
    val file: String,
    val label: String,
    val kind: String,
    val default: Boolean = false
)
