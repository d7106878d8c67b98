/*
 * Checks an HTTP response only when its call carries ValidateKey: any status of 300 or more throws
 * an exception picked by status range, carrying the body text read from a saved copy of the call.
 */
package com.ixvonix.lib

val DefaultResponseValidator: suspend Response2.() -> Unit = {
    if (call.attributes.get(ValidateKey)) {
        val statusCode = status.value
        val originCall = call
        // The saved copy is tagged with ValidateSkipKey, and a call with that key is passed over
        // here; for example, 404 throws ClientRequestException and 600 throws
        // BadResponseException.
        if (statusCode >= 300 && !originCall.attributes.contains(ValidateSkipKey)) {
            val cloned = originCall.save()
            cloned.attributes.put(ValidateSkipKey, Unit)

            val response = cloned.response
            val responseText = response.readText(null)

            when (statusCode) {
                in 300..399 -> throw RedirectResponseException(response, responseText)
                in 400..499 -> throw ClientRequestException(response, responseText)
                in 500..599 -> throw ServerResponseException(response, responseText)
                else -> throw BadResponseException(response, responseText)
            }
        }
    }
}
