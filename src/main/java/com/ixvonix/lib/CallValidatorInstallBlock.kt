/*
 * A suspend function object that runs the owner's response validation on a call and then returns
 * the same call.
 */
package com.ixvonix.lib

class CallValidatorInstallBlock(private val owner: HttpCallValidator) :
    suspend (Any?, BaseCall, HttpRequestBuilder) -> BaseCall {
    override suspend fun invoke(receiver: Any?, call: BaseCall, requestBuilder: HttpRequestBuilder): BaseCall {
        owner.validateResponse(call.response)
        return call
    }
}
