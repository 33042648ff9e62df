package unnamed

/**
 * One stored-playback operation on the key of a media item or a setting, chosen by kind:
 * 0 the time left (saved duration minus saved position, null when either is missing),
 * 1 stores [key] as the user token (null removes it),
 * 2 the saved resume position (0 when none),
 * 3 whether the item counts as watched to the end (saved progress of at least 95 percent).
 */
class StorageOp(@JvmField val key: String?, @JvmField val kind: Byte) : PrefsOperation {

    override fun invoke(p1: Any?): Any? {
        val prefs = p1 as PreferenceReader
        return when (kind.toInt()) {
            0 -> {
                val duration = prefs[PreferenceKeys.exoDurationKey(key!!)] as Long?
                val position = prefs[PreferenceKeys.exoPositionKey(key)] as Long?
                if (duration == null || position == null) null else (duration - position).coerceAtLeast(0L)
            }
            1 -> {
                prefs[PreferenceKeys.USER_TOKEN] = key
                Unit
            }
            2 -> (prefs[PreferenceKeys.exoPositionKey(key!!)] as Long?) ?: 0L
            3 -> ((prefs[PreferenceKeys.exoPercentageKey(key!!)] as Int?) ?: 0) >= 95
            else -> throw IllegalStateException("StorageOp kind $kind")
        }
    }
}
