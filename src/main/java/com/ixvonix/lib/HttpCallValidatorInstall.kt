/*
 * Forwards the response down the pipeline; on any failure it takes cause.unwrapCause(), passes it
 * to a, then rethrows that same throwable to the caller.
 */
package com.ixvonix.lib

import io.ktor.client.call.HttpClientCall
import com.ixvonix.lib.HttpResponseContainer
import io.ktor.client.features.HttpCallValidator
import io.ktor.util.pipeline.PipelineContext

internal suspend fun HttpCallValidator.invoke(pipeline: PipelineContext<HttpResponseContainer, HttpClientCall>, response: HttpResponseContainer) {
    try {
        pipeline.proceedWith(response)
    } catch (cause: Throwable) {
        val unwrappedCause = cause.unwrapCause()
        a(unwrappedCause)
        throw unwrappedCause
    }
}
