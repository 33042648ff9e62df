/*
 * Merges several flows into one stream of combined arrays. It calls oe5.m once per flow with an
 * a20 built from flows, that flow's index, a shared AtomicInteger and one shared channel, and the
 * entries read from that channel carry an index in a and a value in b. l keeps the latest value
 * per index in results, and once every flow has delivered a value, each round passes results to
 * combiner.d together with collector. l is a resumable state machine: state 0 sets up, state 1
 * resumes after waiting on the channel, and state 2 or 3 resumes after the combiner. All locals
 * are saved into the fields before each suspension.
 */
package unnamed

import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger

class FlowMerger(
    val flows: Array<i21>,
    val combiner: PairTransformCollector,
    val collector: k21,
    completion: p70?,
) : cc3(2, completion), c71 {
    /**
     * Latest value per flow index; a slot holds the b28.b marker until that flow delivers its
     * first value.
     */
    var results: Array<Any?>? = null
    /**
     * Channel whose entries carry a flow index in a and a value in b; kept here across
     * suspensions.
     */
    var channel: fy? = null

    // Per-flow round marker, so each round takes at most one value from every flow.
    var completed: ByteArray? = null
    var count: Int = 0
    /**
     * Number of flows that have not yet delivered a value; combining starts only once this reaches
     * 0.
     */
    var remaining: Int = 0
    /**
     * Current round, wrapped to a byte so it compares equal to entries in completed; 127 plus one
     * becomes -128.
     */
    var round: Int = 0
    /**
     * Resume point for l: 0 is a fresh start, 1 is waiting on the channel, and 2 or 3 is after the
     * combiner call.
     */
    var state: Byte = 0
    /**
     * Scope passed to i; it is read once in state 0 to start the per-flow work, and cleared before
     * each suspension.
     */
    var scope: Any? = null

    /**
     * Builds a fresh instance bound to the given scope via i and runs it from state 0.
     */
    override fun g(o: Any?, o1: Any?): Any? {
        return (i(o1 as p70?, o as v80) as FlowMerger).l(bl3.a)
    }

    override fun i(p: p70?, o: Any?): p70 {
        val merger = FlowMerger(flows, combiner, collector, p)
        merger.scope = o
        return merger
    }

    override fun l(o: Any?): Any? {
        val none = b28.b
        val scope = this.scope as v80?
        val label = state.toInt()
        val suspended = w80.COROUTINE_SUSPENDED
        var remaining: Int
        val count: Int
        val completed: ByteArray
        val channel: fy
        val results: Array<Any?>
        var round: Int
        var received: Any?
        if (label == 1) {
            round = this.round
            remaining = this.remaining
            count = this.count
            completed = this.completed!!
            channel = this.channel!!
            results = this.results!!
            rs.r(o)
            // Unwraps the channel result delivered on resumption.
            received = (o as my).a
        } else {
            val previous: Int
            when (label) {
                2, 3 -> {
                    previous = this.round
                    remaining = this.remaining
                    count = this.count
                    completed = this.completed!!
                    channel = this.channel!!
                    results = this.results!!
                    rs.r(o)
                }
                0 -> {
                    rs.r(o)
                    val size = flows.size
                    remaining = size
                    // With no flows there is nothing to combine, so it returns at once without
                    // creating a channel.
                    if (size == 0) {
                        return bl3.a
                    }
                    results = arrayOfNulls(size)
                    // Filling with the marker lets the first value from each flow, even a null, be
                    // told apart from later ones.
                    Arrays.fill(results, 0, size, none)
                    val created = f4.a(size, null, 6)
                    val counter = AtomicInteger(size)
                    for (index in 0 until size) {
                        oe5.m(scope, null, a20(flows, index, counter, created, null), 3)
                    }
                    // This array is zero-filled and the first round is 1, so no flow counts as
                    // already seen in the first round.
                    completed = ByteArray(size)
                    previous = 0
                    count = size
                    channel = created
                }
                else -> {
                    xt.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // For example, previous 0 gives round 1; byte wrapping keeps round in -128..127 to
            // match the completed bytes.
            round = (previous + 1).toByte().toInt()
            this.scope = null
            this.results = results
            this.channel = channel
            this.completed = completed
            this.count = count
            this.remaining = remaining
            this.round = round
            state = 1
            // If this suspends, l is re-entered in state 1 with the result wrapped in my.
            received = channel.p(this)
            if (received === suspended) {
                return suspended
            }
        }
        while (true) {
            // An ly result ends the merge: it becomes null, the outer loop breaks, and l returns
            // bl3.a.
            if (received is ly) {
                received = null
            }
            var entry = received as gi1? ?: break
            // Drains entries already available in the channel, stopping when some flow sends a
            // second value within the same round.
            while (true) {
                val index = entry.a
                val previousValue = results[index]
                results[index] = entry.b
                if (previousValue === none) {
                    remaining--
                }
                // A second value from the same flow in this round ends the round, but that value
                // has already replaced the slot, so the next combine sees it.
                if (completed[index].toInt() == round) {
                    break
                }
                completed[index] = round.toByte()
                // Later entries in a round come from channel.l(), which takes no continuation.
                var next = channel.l()
                if (next is ly) {
                    next = null
                }
                entry = next as gi1? ?: break
            }
            // With three flows, remaining drops 3, 2, 1, 0, so the first combine happens only once
            // all three slots are filled.
            if (remaining == 0) {
                this.scope = null
                this.results = results
                this.channel = channel
                this.completed = completed
                this.count = count
                this.remaining = remaining
                this.round = round
                state = 2
                // The same results array is passed every time, and later rounds overwrite its
                // slots.
                if (combiner.d(collector, results, this) === suspended) {
                    return suspended
                }
            }
            // Starts the next round; the fields are saved again because channel.p may suspend.
            round = (round + 1).toByte().toInt()
            this.scope = null
            this.results = results
            this.channel = channel
            this.completed = completed
            this.count = count
            this.remaining = remaining
            this.round = round
            state = 1
            received = channel.p(this)
            if (received === suspended) {
                return suspended
            }
        }
        return bl3.a
    }
}
