/*
 * Labels a track by index and height; index -1, as in AUTO, means automatic.
 */
package com.landafen.models

data class Quality(val index: Int, val height: Int) {
    val label: String get() = when {
        index == -1 -> "Auto"
        // Heights round up to a standard step: 700 gives "720p", and 5000 gives "5000p".
        height <= 144 -> "144p"
        height <= 240 -> "240p"
        height <= 360 -> "360p"
        height <= 480 -> "480p"
        height <= 720 -> "720p"
        height <= 1080 -> "1080p"
        height <= 1440 -> "1440p"
        height <= 2160 -> "2160p"
        height <= 4320 -> "4320p"
        else -> "${height}p"
    }

    companion object {
        val AUTO = Quality(-1, -1)
    }
}
