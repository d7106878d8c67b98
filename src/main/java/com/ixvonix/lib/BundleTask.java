/*
 * Completes a Bundle-typed result task with the response's nested "data" bundle, falling back to
 * Bundle.EMPTY when that key is missing.
 */
package com.ixvonix.lib;

import android.os.Bundle;

public final class BundleTask extends ResultTaskBase<Bundle> {
    public BundleTask(int endpoint, Bundle headers) {
        // The constant 1 is passed through to ResultTaskBase unchanged.
        super(endpoint, 1, headers);
    }

    @Override
    public final boolean hasNoResponse() {
        return false;
    }

    @Override
    public final void onResponse(Bundle data) {
        Bundle arg = data.getBundle("data");
        if (arg == null) {
            arg = Bundle.EMPTY;
        }
        complete(arg);
    }
}
