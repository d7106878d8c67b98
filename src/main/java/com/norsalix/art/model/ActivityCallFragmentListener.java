/*
 * Passes a HintControlInterface listener in; DefaultImpls offers a static no-op version that takes
 * the receiver as its first argument.
 */
package com.norsalix.art.model;

public interface ActivityCallFragmentListener {
    void setListener(HintControlInterface listener);

    final class DefaultImpls {
        // The default implementation does nothing.
        public static void setListener(ActivityCallFragmentListener listener, HintControlInterface hintControl) {
        }
    }
}
