package unnamed

/** A failed call: its failure code and the error it failed with. */
class CallFailure(@JvmField val code: Int, @JvmField val error: Throwable) : CallResult
