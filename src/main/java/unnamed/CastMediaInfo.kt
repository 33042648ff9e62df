package unnamed

import com.landafen.models.Subtitle

/**
 * The cast description of the playing media: a stream [url] (or a finished download's file when
 * [local]), the headers its requests need, its subtitles and the known duration (or a negative
 * value when unknown).
 */
class CastMediaInfo(
    @JvmField val title: String,
    @JvmField val subTitle: String?,
    @JvmField val url: String,
    @JvmField val mimeType: String,
    @JvmField val headers: Map<String, String>,
    @JvmField val local: Boolean,
    @JvmField val subtitles: List<Subtitle>,
    @JvmField val durationMs: Long,
)
