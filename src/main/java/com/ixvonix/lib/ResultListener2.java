/*
 * Callback interface whose single method receives a Token, kept for SDK use by @KeepForSdk.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface ResultListener2 {
    @KeepForSdk
    void onResult(Token customToken);
}
