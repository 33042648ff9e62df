/*
 * Pairs first's loaded value, hashed or 0 when null, with second's Int result in one HashedEntry.
 */
package unnamed

class PairedFlowCollector(
    private val first: ValueLoader,
    private val second: suspend (Boolean) -> Int
) {
    suspend operator fun invoke(sentinel: Boolean): HashedEntry {
        val head = first.load()
        val hash = head?.hashCode() ?: 0
        return HashedEntry(hash, second(sentinel), head)
    }

}
