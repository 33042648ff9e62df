package unnamed

/** A request; failureCode gives the code its failures carry. */
interface RequestSpec {
    fun failureCode(wait: Boolean): Int
}
