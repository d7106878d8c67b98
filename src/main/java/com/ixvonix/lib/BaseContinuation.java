/*
 * Abstract coroutine context element that is also a ContinuationInterceptor; both constructors do
 * nothing, the second only accepting a marker.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.ContinuationInterceptor;

public abstract class BaseContinuation extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    public BaseContinuation() {}

    public BaseContinuation(DefaultConstructorMarker marker) {}
}
