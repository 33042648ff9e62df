/*
 * Pairs a nullable update string with a nullable integer version number.
 */
package com.landafen.models

data class UpdateInfo(
    val update: String?,
    val version: Int?
)
