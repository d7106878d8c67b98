/*
 * WorkManager constraint controller that tracks connectivity from DataManager's syncStore and
 * applies to work whose spec requires a CONNECTED network.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.controllers.ConstraintController;

public class NetworkConstraintController extends ConstraintController {
    public NetworkConstraintController(Context context, ConstraintConfig constraintConfig) {
        super(DataManager.getInstance(context, constraintConfig).syncStore);
    }

    @Override
    public boolean isConstrained(Object o) {
        ConnectivityState connectivityState = (ConnectivityState) o;
        if (Build.VERSION.SDK_INT >= 26) {
            return !connectivityState.isConnected || !connectivityState.isValidated;
        }
        return !connectivityState.isConnected;
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.mRequiredNetworkType == NetworkType.CONNECTED;
    }
}
