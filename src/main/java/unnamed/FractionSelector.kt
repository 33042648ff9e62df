/*
 * Resolves one fraction from two sources tried in order, and loads both sources one after the
 * other, primary before fallback.
 */
package unnamed

class FractionSelector(
    val primary: FractionSource,
    val fallback: FractionSource
) {

    // первое значение из [0, 1], иначе 1.0
    fun resolveFraction(): Double {
        // A primary value of 1.5 fails the range check, so the fallback's value is used instead; a
        // null value also falls through.
        primary.current()
            ?.toDouble()
            ?.takeIf { it in 0.0..1.0 }
            ?.let { return it }

        fallback.current()
            ?.toDouble()
            ?.takeIf { it in 0.0..1.0 }
            ?.let { return it }

        return 1.0
    }

    suspend fun loadAll() {
        primary.load()
        fallback.load()
    }

}
