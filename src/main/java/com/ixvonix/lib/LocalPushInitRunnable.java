package com.ixvonix.lib;

import android.app.Application;

import com.norsalix.art.service.LocalPushJobService;

/**
 * Posted on the main looper by PaintingApplication.onCreate: schedules the local push check job.
 */
public final class LocalPushInitRunnable implements Runnable {
    public final Application application;

    public LocalPushInitRunnable(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        LocalPushJobService.Companion.scheduleCheck(application);
    }
}
