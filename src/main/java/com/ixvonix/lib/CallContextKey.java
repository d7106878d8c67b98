/*
 * Holds one shared coroutine name, "call-context", as a static constant.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineName;

public final class CallContextKey {
    public static final CoroutineName CALL_CONTEXT = new CoroutineName("call-context");
}
