/*
 * Runs each request's pipeline under its own supervisor job linked to the client. When the
 * client's job completes, the request job is cancelled, and that link is disposed once the request
 * job finishes.
 */
package com.ixvonix.lib

/**
 * Setup supervisor job for request handling and bound execution context to client lifetime.
 */
internal class RequestLifecycleInstaller(
    private val client: HttpClient
) {
    suspend operator fun invoke(context: PipelineContext<Any, HttpRequestBuilder>) {
        val request = context.context
        val requestJob = request.executionContext
        val callContext = SupervisorDeferred(requestJob)
        // The !! requires the client's context to contain a CoroutineJob.
        val clientHandle = client.coroutineContext[CoroutineJob]!!.invokeOnCompletion(
            callContext.cancelOnCompletion()
        )
        callContext.invokeOnCompletionExtended(false, true) { clientHandle?.dispose() }

        try {
            request.executionContext = callContext
            context.proceed()
        } catch (cause: Throwable) {
            // The failure is recorded on the job and rethrown, and finally completes the job on
            // both paths.
            callContext.onError(cause)
            throw cause
        } finally {
            callContext.complete()
        }
    }
}
