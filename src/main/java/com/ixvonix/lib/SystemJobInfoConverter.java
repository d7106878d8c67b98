/*
 * Holds the component name of WorkManager's SystemJobService for this app, plus a logger tag.
 */
package com.ixvonix.lib;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public class SystemJobInfoConverter {
    public static final String TAG = Logger2.createTag("SystemJobInfoConverter");
    public final ComponentName component;

    public SystemJobInfoConverter(Context context) {
        // The application context is used, so no Activity context is kept in the field.
        Context applicationContext = context.getApplicationContext();
        this.component = new ComponentName(applicationContext, SystemJobService.class);
    }
}
