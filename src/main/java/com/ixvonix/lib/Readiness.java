/*
 * Single-method contract that lets callers ask whether an implementation is ready.
 */
package com.ixvonix.lib;

public interface Readiness {
    boolean isReady();
}
