/*
 * A request-pipeline step: it adds an Accept header for each of the feature's content types, then
 * serializes the request body with the feature's serializer when the request's content type is
 * accepted.
 */
package com.ixvonix.lib

import io.ktor.util.pipeline.PipelineContext

class JsonFeatureSendLambda(private val feature: JsonFeature) {
    /**
     * The suspend lambda body.
     */
    suspend fun intercept(pipeline: PipelineContext<Any, HttpRequestBuilder>, subject: Any) {
        feature.contentTypes.forEach {
            pipeline.context.headers.append(HttpHeaders.Accept, it.toString())
        }
        // Without a content type the body is left as is, though the Accept headers are already
        // added.
        val contentType = pipeline.context.contentType() ?: return
        if (!feature.accepts(contentType)) return

        pipeline.context.headers.remove(HttpHeaders.ContentType)
        val serializedContent = when (subject) {
            // Unit or existing EmptyContent bodies bypass the serializer.
            Unit, is EmptyContent -> EmptyContent
            else -> feature.serializer.write(subject, contentType)
        }

        pipeline.proceedWith(serializedContent)
    }
}
