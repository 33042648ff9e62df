/*
 * Holds one embed's titles, ids, URL and source; Parcelize generates Parcelable code so it fits in
 * Intents.
 */
package com.landafen.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Embed(
    val title: String,
    val subTitle: String,
    val episodeID: String,
    val playbackID: String,
    val mediaID: String,
    val embedUrl: String,
    val source : String
) :
    Parcelable
