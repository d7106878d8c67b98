/*
 * Checks the finished screen's share path from start to end. setUp clears the shared state an
 * earlier test may leave behind: the pending single-scheduler writes, the painting database
 * singleton, the task resource caches and the cached storage root. It then registers a storage
 * volume so the picture can download. The test waits for the day's list, opens the screen on
 * "blackcat01", waits until its task is loaded and its finished image is on disk, taps Share and
 * inspects the chooser that the activity started for a result. Each wait polls on the test thread
 * while advancing the main looper, because the loads run off the main thread and post their
 * results back to it.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.LoadState;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.ixvonix.lib.PaintingTaskStorage;
import com.ixvonix.lib.Resource;
import com.norsalix.art.database.PaintingDataBase;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.request.SharedContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * FS3: the finished screen's Share button writes the framed share picture into the cache and opens
 * the share chooser (an ACTION_SEND of that picture, request 112).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskFinishedShareTest {
    @Before
    public void setUp() throws Exception {
        // Started before any load, so the day's list and the picture's content can be fetched from
        // it during the test.
        SharedContentServer.start();
        // (writes queued on the single scheduler end first: a close racing the database's opening there deadlocks)
        io.reactivex.Completable.complete().subscribeOn(com.ixvonix.lib.SchedulerHolder.singleScheduler).blockingAwait();
        // The close runs on a worker thread, as the app's database access does, and get() blocks
        // until it has finished, so no test code runs against a half-closed instance.
        Executors.newSingleThreadExecutor().submit(() -> {
            // The first test in a run may find no instance open yet.
            if (PaintingDataBase.instance != null) {
                PaintingDataBase.instance.close();
                // With the reference cleared, the screen's next database access finds no instance
                // from an earlier test.
                PaintingDataBase.instance = null;
            }
            // Returning a value makes the lambda a Callable, and get() rethrows any failure from
            // close as an ExecutionException.
            return null;
        }).get();
        // Emptied so the screen loads the task anew rather than reusing a result cached by an
        // earlier test.
        AppContainer.taskResources.clear();
        AppContainer.Statics.getPaintingTaskListCaches().clear();
        // Drops the root path an earlier test cached, so paths are looked up against this test's
        // storage.
        PaintingTaskStorage.cachedRootPath = null;
        // the device's storage: a 1 GB volume under the app's external files
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 262144, 200000, 200000);
    }

    /**
     * Polls for up to 20 s. Each round sleeps 10 ms of real time so background threads make
     * progress, then advances the paused main looper by 10 ms so posted results and timers run.
     * The final assert checks the condition once more, so a timeout fails with the message `what`.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void shareWritesPictureAndOpensSendChooser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskFinishedActivity.class)
                .putExtra("extra_id", "blackcat01");
        // the day's list names the picture's content on the server
        MutableLiveData<Resource<PaintingTaskBriefList>> day = AppContainer.Statics.getPaintingTaskListLiveData("daily_20261203");
        await("the day's list loads", () -> day.getValue() != null && day.getValue().status == LoadState.SUCCESS);
        TaskFinishedActivity screen = Robolectric.buildActivity(TaskFinishedActivity.class, intent).setup().get();
        await("the finished picture loads", () -> screen.getPaintingTask() != null);
        // The finished image is non-empty on disk before Share is tapped, so a failure further
        // down points at sharing rather than at the download.
        assertTrue(new File(PaintingTask.Companion.getFinishedImagePath(screen, "blackcat01")).length() > 0);

        screen.ivShare.performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult consumes the intent it returns, so the first one found
        // is kept in the one-element array. The `started[0] != null` short-circuit stops the final
        // check inside await from polling again and getting null.
        await("the share chooser opens", () -> started[0] != null || (started[0] = shadow.getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult chooser = started[0];

        assertEquals(112, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The picture handed to the chooser is expected at "share.jpg" in the cache directory,
        // written before the chooser opened.
        File shared = new File(screen.getCacheDir(), "share.jpg");
        assertTrue(shared.length() > 0);
    }
}
