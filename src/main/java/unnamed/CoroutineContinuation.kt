/*
 * Runs a repository's pipeline steps for one request as a suspendable block. invoke makes a fresh
 * copy through create and starts it. The first invokeSuspend builds a StepChain from step 0 and
 * calls proceed; a later resume only checks the delivered result for failure and returns it.
 */
package unnamed

class CoroutineContinuation(
    @JvmField val request: PipelineRequest,
    @JvmField val repository: PipelineRepository,
    @JvmField val onResults: ResultListener,
    @JvmField val nonce: NonceToken,
    @JvmField val completion: CompletionHandler?,
    continuation: Resumable
) : SuspendBlock(2, continuation), BiInvokable {

    @JvmField
    var started: Boolean = false

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val taskScope = scope as TaskScope
        return (create(continuation as Resumable, taskScope) as CoroutineContinuation).invokeSuspend(OpenShiftsLoadListener.INSTANCE)
    }

    override fun create(continuation: Resumable, value: Any?): Resumable {
        return CoroutineContinuation(request, repository, onResults, nonce, completion, continuation)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            Futures2.throwOnFailure(result)
            return result
        }
        Futures2.throwOnFailure(result)
        val steps = repository.pipeline.steps
        val hasCompletion = completion != null
        val chain = StepChain(request, steps, 0, request, onResults, nonce, hasCompletion)
        // started is set before proceed so that a resume after suspension takes the early branch
        // instead of rebuilding the chain.
        started = true
        val outcome = chain.proceed(this)
        if (outcome === ContinuationUtils.COROUTINE_SUSPENDED) {
            return ContinuationUtils.COROUTINE_SUSPENDED
        }
        return outcome
    }
}
