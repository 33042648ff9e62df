/*
 * Applies a two-argument suspending transform to the first two elements of an array and hands its
 * result to a collector's e method. d builds a fresh instance that carries the collector and the
 * array, then runs l from state 0. State 1 resumes with the transform's result, and state 2
 * resumes after e.
 */
package unnamed

class PairTransformCollector(
    val transform: d71,
    completion: p70?,
) :
    cc3(
        3, completion
    ),
    d71 {
    /**
     * Holds the collector across the transform's suspension, since collector and pair are cleared
     * once read.
     */
    var savedCollector: k21? = null
    var state: Byte = 0
    var collector: k21? = null
    var pair: Array<Any?>? = null

    override fun d(o: Any?, o1: Any?, o2: Any?): Any? {
        val target = o as k21
        @Suppress("UNCHECKED_CAST")
        val values = o1 as Array<Any?>
        val completion = o2 as p70
        val task = PairTransformCollector(transform, completion)
        task.collector = target
        task.pair = values
        return task.l(bl3.a)
    }

    override fun l(o: Any?): Any? {
        var target = collector
        val values = pair
        val label = state.toInt()
        val suspended = w80.COROUTINE_SUSPENDED
        var result = o
        when (label) {
            0 -> {
                rs.r(o)
                // Only indices 0 and 1 are read, so an array shorter than two fails here and any
                // further elements are ignored.
                val first = values!![0]
                val second = values[1]
                collector = null
                pair = null
                savedCollector = target
                state = 1
                result = transform.d(first, second, this)
                if (result === suspended) {
                    return suspended
                }
            }
            1 -> {
                target = savedCollector
                rs.r(o)
            }
            2 -> {
                rs.r(o)
                return bl3.a
            }
            else -> {
                xt.p("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The fields are cleared before the collector call, so the task holds no references while
        // suspended in it.
        collector = null
        pair = null
        savedCollector = null
        state = 2
        if (target!!.e(result, this) === suspended) {
            return suspended
        }
        return bl3.a
    }
}
