/*
 * Groups the update, ads, scraping and player settings returned together in one response, all four
 * required.
 */
package com.landafen.network.responses

import com.landafen.models.AdsConfig
import com.landafen.models.PlayerConfig
import com.landafen.models.ScrapConfig
import com.landafen.models.UpdateConfig

data class ConfigResponse(
    val updateConfig: UpdateConfig,
    val adsConfig: AdsConfig,
    val scrapConfig: ScrapConfig,
    val playerConfig: PlayerConfig
)
