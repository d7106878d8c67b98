package com.ixvonix.lib;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.controllers.ConstraintController;

/**
 * WorkManager constraint controller that applies only to work specs requiring an UNMETERED
 * network, and holds that work back while the connectivity state is disconnected or metered.
 */
public class UnmeteredNetworkTracker extends ConstraintController {

    public UnmeteredNetworkTracker(Context context, ConstraintConfig config) {
        super(DataManager.getInstance(context, config).syncStore);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED;
    }

    @Override
    public boolean isConstrained(Object state) {
        ConnectivityState connectivityState = (ConnectivityState) state;
        // A connection that is up but metered still counts as constrained, as does any
        // disconnected state.
        return !connectivityState.connected || connectivityState.metered;
    }
}
