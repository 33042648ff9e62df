/*
 * Describes one downloaded media entry: its IDs, display titles, optional intro/outro skips,
 * subtitles, and optional link-renewal and plan fields. The series ID and episode number are
 * derived from playbackID through Episode. repaired patches null strings and swaps the titles of
 * legacy entries, while recovered rebuilds an entry from a raw ID alone.
 */
package com.landafen.models

data class MyDownload(
    val mediaID: String,
    val playbackID: String,
    val title: String,
    val subTitle: String,
    val intro: Skip?,
    val outro: Skip?,
    val subtitles: List<Subtitle>? = emptyList(),
    val postID: String? = null,
    val serverID: String? = null,
    val quality: Int? = null,
    val plan: String? = null,
) {
    /**
     * Renewing needs both the post and the server identifiers.
     */
    val canRenewLink: Boolean get() = (postID != null) && (serverID != null)
    
    val episodeNumber: Double? get() = Episode.numberOf(playbackID)
    val seriesID: String? get() = postID ?: Episode.postIDOf(playbackID)
    val isLegacyEpisode: Boolean get() = (postID == null) && subTitle.isNotBlank()
    val isPlanned: Boolean get() = plan != null

    fun repaired(fallbackID: String): MyDownload {
        // Null fields fall back in a chain: mediaID falls back to fallbackID, then playbackID
        // falls back to the repaired mediaID.
        val repairedMediaID = or(mediaID, fallbackID)
        val repaired = copy(
            mediaID = repairedMediaID,
            playbackID = or(playbackID, repairedMediaID),
            title = or(title, ""),
            subTitle = or(subTitle, "")
        )
        
        // Legacy recovery
        if (repaired.postID == null && Episode.postIDOf(repaired.playbackID) != null) {
            // For mediaID "abc-ep2" the label is " EP2"; with no '-' it is a lone space, which the
            // blank check below rejects.
            val legacyLabel = " ${repaired.mediaID.substringAfterLast('-', "").uppercase()}"
            return if (legacyLabel.isNotBlank() &&
                repaired.subTitle.endsWith(legacyLabel) &&
                !repaired.title.endsWith(legacyLabel)
            ) {
                // The label sits on subTitle instead of title, so the two swap.
                repaired.copy(title = repaired.subTitle, subTitle = repaired.title)
            } else repaired
        }
        return repaired
    }

    companion object {
        const val QUALITY_LOWEST = -1
        const val PLAN_WAITING = "waiting"
        const val PLAN_PAUSED = "paused"
        const val PLAN_FAILED = "failed"

        private fun or(value: String?, fallback: String): String = value ?: fallback

        fun recovered(rawID: String, fallbackTitle: String?): MyDownload {
            // This is the text before the first '-', or empty when rawID has none; "abc-x7" gives
            // "abc".
            val playbackID = rawID.substringBefore('-', "")
            if (Episode.postIDOf(playbackID) == null) {
                return MyDownload(rawID, rawID, fallbackTitle ?: "", "", null, null)
            }
            val number = Episode.numberOf(playbackID)
            // Whole numbers print without decimals: 3.0 becomes "3", while 3.5 stays "3.5".
            val formattedNumber = number?.let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
            val numberLabel = formattedNumber?.let { "Episode $it" }
            // This is the uppercased text after the last '-', so "abc-x7" yields the title
            // "Episode 3 X7" when the number is 3.0.
            val seriesCode = rawID.substringAfterLast('-', rawID).uppercase()
            return MyDownload(
                mediaID = rawID,
                playbackID = playbackID,
                title = listOfNotNull(numberLabel, seriesCode).joinToString(" "),
                subTitle = "",
                intro = null,
                outro = null
            )
        }
    }
}
