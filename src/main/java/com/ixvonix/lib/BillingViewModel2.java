/*
 * Coroutine context element registered under the shared KEY companion, so every instance is looked
 * up by that one key; it carries a mutable loaded flag that starts false.
 */
package com.ixvonix.lib;

import kotlin.coroutines.CoroutineContext;

public final class BillingViewModel2 extends AbstractContextElement {

    public static final class Companion implements CoroutineContext.Key2<BillingViewModel2> {
        public Companion(NoOp marker) {
        }
    }

    public static final Companion KEY = new Companion(null);

    public boolean loaded;

    public BillingViewModel2() {
        super(KEY);
    }
}
