package com.ixvonix.lib

import io.ktor.util.pipeline.PipelineContext
import java.nio.charset.Charset

class PlainTextInterceptor(private val defaultCharset: Charset) {
    suspend fun intercept(pipeline: PipelineContext<HttpResponseContainer, HttpClientCall>, container: HttpResponseContainer) {
        val info = container.expectedType
        val response = container.response
        // Only String targets with a raw channel body are handled here. Anything else passes
        // through untouched.
        if (info.type != String::class || response !is ByteReadChannel) return

        // The whole body is read into memory. The charset comes from the response's Content-Type,
        // or defaultCharset if there is none.
        val text = response.readRemaining().readText(
                charset = pipeline.context.response.contentType()?.charset() ?: defaultCharset
        )

        pipeline.proceedWith(HttpResponseContainer(info, text))
    }
}
