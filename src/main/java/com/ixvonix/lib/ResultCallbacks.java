/*
 * Holds a single callback that receives an IntStringKey result.
 */
package com.ixvonix.lib;

public interface ResultCallbacks {
    interface Listener {
        void onResult(IntStringKey intStringKey);
    }
}
