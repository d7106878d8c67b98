/*
 * Continuation state for the suspending HttpCallValidator.validateResponse. It keeps the
 * validator, the latest result and a label, and on resumption re-enters that function with itself
 * so the function can continue from the saved label.
 */
package com.ixvonix.lib;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import io.ktor.client.features.HttpCallValidator;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "io.ktor.client.features.HttpCallValidator", f = "HttpCallValidator.kt", l = {54}, m = "validateResponse")
public final class ValidateResponseContinuation extends ContinuationImpl {
    public Object first;
    public int label;
    public final HttpCallValidator client;
    public Object result;
    public Object second;

    public ValidateResponseContinuation(HttpCallValidator httpCallValidator, Continuation<? super ValidateResponseContinuation> continuation) {
        super((Continuation) continuation);
        this.client = httpCallValidator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention that marks this
        // object as resuming, so validateResponse reuses it instead of allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return HttpCallValidator.validateResponse(this.client, null, this);
    }
}
