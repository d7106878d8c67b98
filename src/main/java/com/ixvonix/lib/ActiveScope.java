/*
 * Exposes a CompletedJob scope and whether that scope is still active.
 */
package com.ixvonix.lib;

public interface ActiveScope {

    CompletedJob getScope();

    boolean isActive();
}
