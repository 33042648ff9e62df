package unnamed

import com.landafen.models.PlayerSource

/** What a cast load sends: the source, the player media and its cast description. */
class CastRequest(
    @JvmField val source: PlayerSource,
    @JvmField val tracks: SubtitleTracks,
    @JvmField val media: CastMediaInfo,
)
