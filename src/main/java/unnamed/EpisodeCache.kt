package unnamed

import com.landafen.models.Episode

/** One series' episodes as ContentRepository caches them. */
data class EpisodeCache(
    val seriesSlug: String,
    val episodes: List<Episode>,
    val batchLimit: Int?,
    val allowDownload: Boolean
)
