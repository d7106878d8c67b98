/*
 * Single-method listener that receives an IntStringKey when a load fails.
 */
package com.ixvonix.lib;

public interface ConsentFormLoadListener {
    void onConsentFormLoadFailure(IntStringKey intStringKey);
}
