/*
 * Registers a zs2 observer on lifecycle, with a start event and a cancel event chosen from
 * minState, then waits on a kv continuation. The observer is given block, scope, that
 * continuation, a fresh q72 and startRef. When l finishes, whether normally or by a throw, it
 * calls d(null) on whatever startRef.y holds as a wk1 and removes the observer. The launched flag
 * tells the first entry to l apart from re-entry after suspension.
 */
package unnamed

import kotlin.coroutines.intrinsics.intercepted

class RepeatOnLifecycleRunner(
    val lifecycle: wn1,
    val minState: mn1,
    val scope: v80,
    val block: c71,
    completion: p70?,
) :
    cc3(
        2, completion
    ),
    c71 {
    /**
     * Kept as fields so that cleanup after re-entry reaches the same holders created on the first
     * run; startRef.y is read as wk1, and stopRef.y holds the observer.
     */
    var startRef: er2? = null
    var stopRef: er2? = null
    /**
     * False on the first entry to l, true when l is re-entered after suspending.
     */
    var launched: Boolean = false

    override fun g(o: Any?, o1: Any?): Any? {
        return (i(o1 as p70?, o as v80) as RepeatOnLifecycleRunner).l(bl3.a)
    }

    override fun i(p: p70?, o: Any?): p70 {
        return RepeatOnLifecycleRunner(lifecycle, minState, scope, block, p)
    }

    override fun l(o: Any?): Any? {
        val resuming = launched
        val unit = bl3.a
        val startRef: er2
        val observerRef: er2
        if (!resuming) {
            rs.r(o)
            // An already DESTROYED lifecycle returns at once, with no observer registered.
            if (lifecycle.h == mn1.DESTROYED) {
                return unit
            }
            startRef = er2()
            observerRef = er2()
        } else {
            observerRef = stopRef!!
            startRef = this.startRef!!
        }
        try {
            if (!resuming) {
                this.startRef = startRef
                stopRef = observerRef
                launched = true
                val cont = kv(1, this.intercepted())
                cont.v()
                // Events that start and cancel the block for the minimum state.
                val startEvent = when (minState.ordinal) {
                    2 -> ln1.ON_CREATE
                    3 -> ln1.ON_START
                    4 -> ln1.ON_RESUME
                    else -> null
                }
                // Ordinals 2, 3 and 4 pair ON_CREATE with ON_DESTROY, ON_START with ON_STOP, and
                // ON_RESUME with ON_PAUSE; any other ordinal gives null for both events.
                val cancelEvent = when (minState.ordinal) {
                    2 -> ln1.ON_DESTROY
                    3 -> ln1.ON_STOP
                    4 -> ln1.ON_PAUSE
                    else -> null
                }
                val mutex = q72()
                val observer = zs2(startEvent, startRef, scope, cancelEvent, cont, mutex, block)
                observerRef.y = observer
                lifecycle.a(observer)
                // While cont has not completed, l returns the marker and is re-entered later with
                // launched set.
                val result = cont.t()
                if (result === w80.COROUTINE_SUSPENDED) {
                    return result
                }
            } else {
                rs.r(o)
            }
        } catch (e: Throwable) {
            (startRef.y as wk1?)?.d(null)
            (observerRef.y as qn1?)?.let { observer -> lifecycle.f(observer) }
            // The same cleanup as on normal return runs just above, so the observer is removed
            // whichever way l ends.
            throw e
        }
        (startRef.y as wk1?)?.d(null)
        (observerRef.y as qn1?)?.let { observer -> lifecycle.f(observer) }
        return unit
    }
}
