/*
 * Top-level config holder whose ads section may be null.
 */
package com.landafen.models

data class AppConfig(
    val ads: AdsConfig?
)
