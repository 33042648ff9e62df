/*
 * Writes one preference into the editable PreferenceReader handed to invoke, picking the key by
 * kind.
 */
package unnamed

/**
 * A small settings write, chosen by kind: 0 NOTIFICATIONS_BANNER_HIDDEN = [value],
 * 1 NOTIFICATIONS_DENIED = [value], 3 OWN_AV1_DECODER_REPORTED = true, 4 EPISODES_ORDER = [value].
 */
class PreferenceEdit @JvmOverloads constructor(
    @JvmField val kind: Byte,
    @JvmField val value: Boolean = true
) : PrefsOperation {

    /**
     * The reader must be an editable copy, because its setter casts to MutablePreferences. Kind 2,
     * or any kind not listed, throws.
     */
    override fun invoke(p1: Any?): Any? {
        val prefs = p1 as PreferenceReader
        when (kind.toInt()) {
            0 -> prefs[PreferenceKeys.NOTIFICATIONS_BANNER_HIDDEN] = value
            1 -> prefs[PreferenceKeys.NOTIFICATIONS_DENIED] = value
            // Kind 3 stores true whatever value holds.
            3 -> prefs[PreferenceKeys.OWN_AV1_DECODER_REPORTED] = true
            4 -> prefs[PreferenceKeys.EPISODES_ORDER] = value
            else -> throw IllegalStateException("PreferenceEdit kind $kind")
        }
        // Unit is the result because the operation is a Function1.
        return Unit
    }
}
