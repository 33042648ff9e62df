package unnamed

/** Stores [value] under the preference named [key], as given. */
class PutLongOperation(@JvmField val key: String, @JvmField val value: Long) : PrefsOperation {
    override fun invoke(p1: Any?): Any? {
        (p1 as PreferenceReader)[PreferenceKey(key)] = value
        return Unit
    }
}

/** Kind 1: stores the JSON [value] of a LastWatched under "LAST_WATCHED_" + [key] (a post id). */
class PutStringOperation(
    @JvmField val key: String,
    @JvmField val value: String,
    @JvmField val kind: Byte
) : PrefsOperation {
    override fun invoke(p1: Any?): Any? {
        val prefs = p1 as PreferenceReader
        when (kind.toInt()) {
            1 -> prefs[PreferenceKey("LAST_WATCHED_$key")] = value
            else -> throw IllegalStateException("PutStringOperation kind $kind")
        }
        return Unit
    }
}

/**
 * Stores the playback position and duration of [watchedId] and the watched percentage, computed
 * in Long before narrowing (90,000 ms of 360,000 ms gives 25).
 */
class SaveProgressOperation(
    @JvmField val positionMs: Long,
    @JvmField val durationMs: Long,
    @JvmField val watchedId: String
) : PrefsOperation {
    override fun invoke(p1: Any?): Any? {
        val prefs = p1 as PreferenceReader
        prefs[PreferenceKeys.exoPositionKey(watchedId)] = positionMs
        prefs[PreferenceKeys.exoDurationKey(watchedId)] = durationMs
        prefs[PreferenceKeys.exoPercentageKey(watchedId)] = (positionMs * 100L / durationMs).toInt()
        return Unit
    }
}

/** Kind 1: stores [session] as the APP_SESSION count. */
class SessionStart(@JvmField val session: Int, @JvmField val kind: Byte) : PrefsOperation {
    override fun invoke(p1: Any?): Any? {
        (p1 as PreferenceReader)[PreferenceKeys.APP_SESSION] = session
        return Unit
    }
}

/** Kind 2: stores [leftAt] (ms) as APP_LEFT_AT, the time the app last went to the background. */
class SessionStop(@JvmField val leftAt: Long, @JvmField val kind: Byte) : PrefsOperation {
    override fun invoke(p1: Any?): Any? {
        (p1 as PreferenceReader)[PreferenceKeys.APP_LEFT_AT] = leftAt
        return Unit
    }
}
