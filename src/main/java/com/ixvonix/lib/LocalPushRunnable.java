/*
 * Job body for LocalPushJobService. It picks a local push, hands it to IdlePushMsgManager, records
 * when the push happened and reschedules the next check. run does nothing without an application
 * context. When chooseLocalPush returns null, no item is added and no timestamp is written, but
 * the rescheduling still runs.
 */
package com.ixvonix.lib;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.norsalix.art.service.LocalPushJobService;
import com.smartcross.app.pushmsg.IdlePushMsgManager;
import kotlin.jvm.internal.Intrinsics;

public final class LocalPushRunnable implements Runnable {

    public final JobParameters params;
    public final LocalPushJobService service;

    public LocalPushRunnable(LocalPushJobService localPushJobService, JobParameters jobParameters) {
        this.service = localPushJobService;
        this.params = jobParameters;
    }

    @Override
    public final void run() {
        LocalPushJobService localPushJobService = this.service;
        JobParameters jobParameters = this.params;
        LocalPushJobService.Companion companion = LocalPushJobService.Companion;
        Context applicationContext = localPushJobService.getApplicationContext();
        if (applicationContext != null) {
            DailyTimeScheduler localPush = localPushJobService.chooseLocalPush();
            Intrinsics.stringPlus("showNotificationLegacy ", localPush == null ? null : localPush.getTag());
            if (localPush != null) {
                // init and the item callback come before addItem, update and check. The callback
                // is a LocalPushItemListener that carries both the service and the chosen push.
                IdlePushMsgManager.init();
                IdlePushMsgManager.setGetItemCallback(new LocalPushItemListener(localPushJobService, localPush));
                IdlePushMsgManager.addItem(0, 0);
                IdlePushMsgManager.update();
                IdlePushMsgManager.check();
                long currentTimeMillis = System.currentTimeMillis();
                Intrinsics.checkNotNullParameter(localPushJobService, "context");
                Intrinsics.checkNotNullParameter("prefAppLastLocalPushTimestamp", "key");
                // The push time is stored under prefAppLastLocalPushTimestamp in misc_prefs. On
                // API 26+ it goes directly through the app context's private preferences; below
                // that it goes through PrefsHelper.
                if (Build.VERSION.SDK_INT >= 26) {
                    SharedPreferences preferences = PreferenceUtils.wrap(localPushJobService.getApplicationContext().getSharedPreferences("misc_prefs", 0));
                    Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                    preferences.edit().putLong("prefAppLastLocalPushTimestamp", currentTimeMillis).apply();
                } else {
                    SharedPreferences prefsHelper = PrefsHelper.getPrefs("misc_prefs");
                    PrefsHelper.putLong(prefsHelper, "prefAppLastLocalPushTimestamp", currentTimeMillis);
                }
                AppStats.INSTANCE.signInAndRecord(localPushJobService, "type_shared_preference");
            }
            // On API 24+, rescheduling and jobFinished happen only when the job's extras hold
            // jsm_manual_periodic set to true, and jobFinished then asks for a reschedule.
            // Otherwise neither call is made.
            if (Build.VERSION.SDK_INT >= 24) {
                if (jobParameters.getExtras().getBoolean("jsm_manual_periodic", false)) {
                    LocalPushJobService.Companion.scheduleCheck(applicationContext);
                    localPushJobService.jobFinished(jobParameters, true);
                }
            } else {
                LocalPushJobService.Companion.scheduleCheck(applicationContext);
                // Passing false tells JobScheduler not to retry this job; the next run comes from
                // scheduleCheck.
                localPushJobService.jobFinished(jobParameters, false);
            }
        }
    }
}
