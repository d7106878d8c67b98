package com.ixvonix.lib

import io.ktor.util.pipeline.PipelineContext

class JsonResponseInterceptor(private val feature: JsonFeature) {
    suspend fun intercept(
            pipeline: PipelineContext<HttpResponseContainer, HttpClientCall>,
            container: HttpResponseContainer
    ) {
        val info = container.expectedType
        val response = container.response
        // Only raw channel bodies are handled, and only when the response's content type is one the
        // feature accepts.
        if (response !is ByteReadChannel) return
        val contentType = pipeline.context.response.contentType() ?: return
        if (!feature.accepts(contentType)) return

        // The entire remaining body is buffered before deserializing.
        val result = feature.serializer.read(info, response.readRemaining())

        pipeline.proceedWith(HttpResponseContainer(info, result))
    }
}
