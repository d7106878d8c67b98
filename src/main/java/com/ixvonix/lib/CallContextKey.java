package com.ixvonix.lib;

/**
 * A single shared CoroutineName instance named "call-context".
 */
public final class CallContextKey {
    public static final CoroutineName CALL_CONTEXT = new CoroutineName("call-context");
}
