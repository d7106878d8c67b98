/*
 * Checks that app start-up schedules job 130 and that running that job by hand posts one
 * notification, finishes with a reschedule request, and leaves a new pending job 130 whose extras
 * have jsm_manual_periodic set to true. Before any test runs, the content server setting is
 * pointed at one shared local server.
 */
package com.norsalix.art.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;

import com.norsalix.art.request.SharedContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BG1: the local push job the app schedules at start posts its push, finishes and is scheduled again. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushJobServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class, and SharedContentServer starts its server only on first use, so
        // every test class reuses the same base URL.
        SharedContentServer.start();
    }

    @Test
    public void scheduledJobPostsThePushFinishesAndIsScheduledAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Draining the main looper runs the application's start-up work, which schedules the job
        // that is read next.
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The scheduled job's extras are kept for the manual start; cancelAll then empties the
        // scheduler, so a pending job 130 at the end can only come from the service rescheduling
        // itself.
        JobInfo scheduled = scheduler.getPendingJob(130);
        scheduler.cancelAll();

        LocalPushJobService service = Robolectric.setupService(LocalPushJobService.class);
        assertTrue(service.onStartJob(SavedGamesServiceTest.jobParameters(130, scheduled.getExtras())));
        // Polls up to 3000 times at 10 ms each, about 30 seconds, and stops once the shadow
        // reports the job finished.
        for (int i = 0; i < 3000 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(10);
        }

        assertTrue(shadowOf(service).getIsJobFinished());
        assertTrue(shadowOf(service).getIsRescheduleNeeded());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertTrue(scheduler.getPendingJob(130).getExtras().getBoolean("jsm_manual_periodic"));
    }
}
