/*
 * A job that always reports itself active and returns itself as its scope. Its text form is the
 * parent class's.
 */
package com.ixvonix.lib;

public final class CompletedJob extends AbstractJob implements ActiveScope {
    @Override public boolean isActive() {
        return true;
    }

    @Override public CompletedJob getScope() { return this; }

    @Override public String toString() {
        return super.toString();
    }
}
