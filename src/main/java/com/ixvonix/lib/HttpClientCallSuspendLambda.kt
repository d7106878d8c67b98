package com.ixvonix.lib

public class HttpClientCallSuspendLambda internal constructor(public val client: HttpClient) {
    public suspend fun invoke(context: bc3<Any, *>, call: Any) {
        // Only an HttpClientCall can proceed; anything else fails, reporting its value and runtime
        // class.
        if (call !is HttpClientCall) {
            val error = "Error: HttpClientCall expected, but found $call(${call::class})."
            throw IllegalStateException(error)
        }

        // Runs the call's response through the client's pipeline and proceeds with the resulting call.
        val response = client.p.a(call, call.e())
        context.X(response.a())
    }
}
