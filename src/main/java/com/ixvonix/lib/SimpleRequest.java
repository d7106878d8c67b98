/*
 * Subclass of Kotlin's FunctionReference whose constructors forward their arguments, which that
 * class takes as arity, bound receiver, owner class, name, signature and flags.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.FunctionReference;

public class SimpleRequest extends FunctionReference {

    public SimpleRequest(int method, Class clazz, String url, String tag, int pixel) {
        // Supplies pl3.a.f as the bound receiver.
        super(method, pl3.a.f, clazz, url, tag, pixel);
    }

    public SimpleRequest(int method, Object postParam, Class clazz, String url, String tag, int pixel) {
        super(method, postParam, clazz, url, tag, pixel);
    }
}
