/*
 * One-argument function that always throws IndexOutOfBoundsException. The message is built from
 * the index captured at construction plus a trailing period, not from the invoke argument. A
 * non-Number argument fails the cast first.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class IndexOutOfBoundsThrower extends Lambda implements Function1 {
    public final int i;

    public IndexOutOfBoundsThrower(int i) {
        super(1);
        this.i = i;
    }

    @Override
    public Object invoke(Object obj) {
        int i = ((Number) obj).intValue();
        throw new IndexOutOfBoundsException(StringUtils2.appendAndBuild(StringUtils2.builder("Collection doesn't contain element at index "), this.i, '.'));
    }
}
