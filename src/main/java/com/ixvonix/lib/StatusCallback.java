/*
 * Callback with a single method that receives a Play services Status.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void zza(Status status);
}
