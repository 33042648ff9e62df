package unnamed

import com.landafen.models.PlayerSource

/** The running cast: the device, its player and what was sent to it. */
class CastSessionInfo(
    @JvmField val device: CastTarget,
    @JvmField val player: BaseCastPlayer,
    @JvmField val source: PlayerSource,
    @JvmField val media: SubtitleTracks,
    /** The cast description sent with the load; durationMs is the known duration. */
    @JvmField val status: CastMediaInfo,
)
