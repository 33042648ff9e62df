package unnamed

import kotlinx.coroutines.withContext

/** Suspending steps run around a [DispatchWorker]. */
internal class ScopedJobRunner(private val worker: DispatchWorker) {
    /** Waits for [worker] to finish. */
    suspend fun awaitWorker() {
        worker.finish()
    }

    /** Runs [WorkerBlock] in the context of [scope]; fails if the scope is already closed. */
    suspend fun runScoped(scope: WorkerScope) =
        if (!scope.closed.get()) {
            // The closed flag is checked once, before switching to the scope's context.
            withContext(scope.context, WorkerBlock(scope))
        } else error("This scope has already been closed.")
}
