package unnamed

/** One source of FractionSelector: its current value, if it has one, and a suspending load. */
interface FractionSource {
    fun current(): Number?

    suspend fun load()
}
