/*
 * Reads a call from the given response, then returns e() of that call's n2() result.
 */
package com.ixvonix.lib

public class HttpStatementExecuteLambda internal constructor() {
    suspend fun invoke2(response: w83): Any {
        val call = response.a()
        val result = call.n2()
        return result.e()
    }

}
