package unnamed

/** A named marker value (CoroutineHelpers' CLOSED, NONE, PENDING). */
class FormError(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
