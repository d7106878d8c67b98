/*
 * Wraps outgoing request content in an ObservableContent tied to the request's upload progress
 * listener, and passes it down the pipeline in place of the original.
 */
package com.ixvonix.lib

/**
 * A [BodyProgress] feature's continuation.
 */
class BodyProgressContinuation {
    suspend fun intercept(scope: PipelineContext<Any, HttpRequestBuilder>, content: Any) {
        val request = scope.context
        // Without a listener attribute the content is left unchanged and the pipeline continues as
        // it was.
        val listener = request.attributes.getOrNull(UploadProgressListenerAttributeKey) ?: return

        val observableData = ObservableContent(
            content as OutgoingContent, request.executionContext, listener
        )
        scope.proceedWith(observableData)
    }
}
