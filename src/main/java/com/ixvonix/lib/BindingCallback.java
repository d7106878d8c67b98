/*
 * Callback that receives a connection task, binding options and an error handler.
 */
package com.ixvonix.lib;

public interface BindingCallback {
    void onBind(ConnectionTask task, BindingOptions options, ErrorHandler errorHandler);
}
