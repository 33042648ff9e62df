/*
 * Holds ad settings that can travel in Android Bundles through Parcelize; every field is nullable,
 * so an absent setting reaches callers as null.
 */
package com.landafen.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsConfig(
    val enabled: Boolean?,

    val rewardAdSeconds: Long?,

    val interstitialGapSeconds: Long?,

    val rewardedGapSeconds: Long?,

    val rewardedOnPlayerOpenFromSession: Int?,

    val interstitialOnPlayerOpen: Boolean?,

    val interstitialOnPlayerClose: Boolean?,

    val singleDownloadAd: Boolean?,

    val banner: Boolean?,
) : Parcelable
