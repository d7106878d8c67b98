/*
 * Callback interface that receives a Refreshable as an operation's result.
 */
package com.ixvonix.lib;

public interface ResultCallback5 {
    void onResult(Refreshable refreshable);
}
