/*
 * Shared handle whose methods do nothing: a() has an empty body, c() returns false for any cause,
 * and toString names the class.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.ChildHandle;

public final class NonDisposableHandle implements ActionCallback, ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void a() {
    }

    @Override
    public boolean c(Throwable cause) {
        return false;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
