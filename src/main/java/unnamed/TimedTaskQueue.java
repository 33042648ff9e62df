/*
 * Base for an event loop that keeps a usage count and a FIFO of tasks. acquire and release adjust
 * activeCount, weighting unconfined users by 2^32 so both kinds share one long. release calls
 * shutdown once the count drops to zero or below after a confined acquire set closing. enqueue and
 * runNextTask fill and drain the queue one task at a time.
 */
package unnamed;

public abstract class TimedTaskQueue extends TaskDispatcher {
	public static final int FLAG_NONE;
	public long activeCount;

	public boolean closing;

	public RecentIdQueue queue;

	static {
		FLAG_NONE = 0;
	}

	public abstract long timeToNextTask();

	@Override
	public final TaskDispatcher withParallelism(int parallelism) {
		ArgumentChecks.checkParallelism(parallelism);
		return this;
	}

	public final void release(boolean unconfined) {
		// Each release must match an acquire with the same flag. E.g. acquire(false) then
		// acquire(true) gives 4294967297; releasing both returns it to 0, which triggers shutdown
		// because the first acquire set closing.
		activeCount -= (unconfined ? 4294967296L : 1L);
		if ((activeCount <= 0) && (closing)) {
			shutdown();
		}
	}

	public final void enqueue(QueuedTask task) {
		RecentIdQueue eventLoopImpl = queue;
		// The queue is created lazily on the first enqueue.
		if (eventLoopImpl == null) {
			eventLoopImpl = new RecentIdQueue();
			this.queue = eventLoopImpl;
		}
		eventLoopImpl.addLast(task);
	}

	public final void acquire(boolean unconfined) {
		activeCount += (unconfined ? 4294967296L : 1L);
		if (!unconfined) {
			closing = true;
		}
	}

	public final boolean runNextTask() {
		RecentIdQueue eventLoopImpl = queue;
		if (eventLoopImpl == null)
			return false;
		// Returns false when no queue exists or it is empty; otherwise it runs exactly one task.
		QueuedTask task = (QueuedTask) (eventLoopImpl.isEmpty() ? null : eventLoopImpl.removeFirst());
		if (task == null) {
			return false;
		}
		task.run();
		return true;
	}

	public abstract void shutdown();
}
