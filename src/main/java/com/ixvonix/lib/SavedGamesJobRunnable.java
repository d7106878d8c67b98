package com.ixvonix.lib;

import android.app.job.JobParameters;
import android.content.Context;

import com.norsalix.art.service.SavedGamesJobService;

/**
 * SavedGamesJobService's work: syncs the saved-data type the job's extras name under
 * "extra_type" (as SavedGamesService's intent does), once the login state is known.
 */
public final class SavedGamesJobRunnable implements Runnable {
    public final JobParameters params;
    public final SavedGamesJobService service;

    public SavedGamesJobRunnable(JobParameters params, SavedGamesJobService service) {
        this.params = params;
        this.service = service;
    }

    @Override
    public void run() {
        String type = this.params.getExtras().getString("extra_type");
        if (type == null) {
            return;
        }
        Context appContext = this.service.getApplicationContext();
        AccountAuth.INSTANCE.notifyLoginState(appContext, new SavedGamesTask(appContext, type, new SavedGamesCallback(appContext)));
    }
}
