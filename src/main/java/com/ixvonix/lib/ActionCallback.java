/*
 * Callback interface with one no-argument, no-result method, invoke3.
 */
package com.ixvonix.lib;

public interface ActionCallback {
    void invoke3();
}
