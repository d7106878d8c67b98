package com.norsalix.art.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.TaskDetailDialogFragment;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * FS1: the finished screen, opened with the extras a finished jigsaw sends, replays the picture
 * piece by piece in its preview (the preview player paints one more piece at each step); its play
 * button, and the task detail dialog's (FS10), stop and replay it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskFinishedReplayTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    /**
     * The device as a user's: a 1 GB storage volume (the picture downloads only with room) and
     * 4 GB of memory (the replay is skipped on low-memory devices); Robolectric reports neither.
     */
    @Before
    public void deviceWithStorageAndMemory() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 262144, 200000, 200000);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
    }

    static void listTheDay() throws InterruptedException {
        // the day's list names the picture's content on the server
        MutableLiveData<Resource<PaintingTaskBriefList>> day = AppContainer.Statics.getPaintingTaskListLiveData("daily_20261203");
        await("the day's list loads", () -> day.getValue() != null && day.getValue().status == LoadState.SUCCESS);
    }

    static TaskFinishedActivity openFinishedBlackCat() throws InterruptedException {
        listTheDay();
        Intent intent = TaskFinishedActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "blackcat01", "daily", 0, false);
        TaskFinishedActivity screen = Robolectric.buildActivity(TaskFinishedActivity.class, intent).setup().get();
        await("the replay starts", () -> screen.getPreviewPlayer() != null && screen.getPreviewFrameIndex() > 0);
        return screen;
    }

    static boolean shows(ImageView view, WeakReference<Bitmap> finished) {
        if (!(view.getDrawable() instanceof BitmapDrawable) || finished == null || finished.get() == null) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown == finished.get() || shown.sameAs(finished.get());
    }

    @Test
    public void replayAdvancesThroughThePieces() throws Exception {
        TaskFinishedActivity screen = openFinishedBlackCat();
        int steps = screen.getPreviewSectionList().size();
        assertTrue(steps > 1);
        int first = screen.getPreviewFrameIndex();
        await("the replay advances", () -> screen.getPreviewFrameIndex() > first);
        await("the replay reaches the last piece", () -> screen.getPreviewFrameIndex() == steps && !screen.isPreviewPlaying());

        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) screen.ivPreviewAnimation.getDrawable()).getBitmap();
        assertNotNull(shown);
        // the replay over, the finished picture shows still again (decoded anew if the collector took the weakly held one)
        Bitmap finished = screen.getFinishedBitmapReference().get();
        assertTrue(shown == finished || shown.sameAs(finished));
    }

    /** The play button stops a running replay on the finished picture; tapped again, it replays the picture from a blank one. */
    @Test
    public void playButtonStopsTheReplayOnTheFinishedPictureAndReplaysItAgain() throws Exception {
        TaskFinishedActivity screen = openFinishedBlackCat();
        screen.ivVideoController.performClick();
        assertFalse(screen.isPreviewPlaying());
        await("the finished picture shows", () -> shows(screen.ivPreviewAnimation, screen.getFinishedBitmapReference()));

        Bitmap replayed = screen.getPreviewPlayer().getPreviewBitmap();
        screen.ivVideoController.performClick();
        assertTrue(screen.isPreviewPlaying());
        assertNotSame(replayed, screen.getPreviewPlayer().getPreviewBitmap());
        int steps = screen.getPreviewSectionList().size();
        await("the replay reaches the last piece again", () -> screen.getPreviewFrameIndex() == steps && !screen.isPreviewPlaying());
    }

    /** FS10: the detail dialog, as a finished card of the day opens it, replays the picture on its play button; a second tap stops it on the finished picture. */
    @Test
    public void detailDialogPlayButtonReplaysThePictureAndStopsOnTheFinishedOne() throws Exception {
        openFinishedBlackCat(); // the picture played to its end: its content is on the device
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyDetailActivity.class).putExtra("extra_daily_key", "daily_20261203");
        DailyDetailActivity host = Robolectric.buildActivity(DailyDetailActivity.class, intent).setup().get();
        TaskDetailDialogFragment dialog = TaskDetailDialogFragment.newInstance("blackcat01");
        dialog.show(host.getSupportFragmentManager(), "task_detail_dialog");
        await("the picture loads", () -> dialog.getTask() != null);

        dialog.ivVideoController.performClick();
        assertTrue(dialog.isPreviewing());
        await("the replay advances", () -> dialog.getCurrentIndex() > 1);
        dialog.ivVideoController.performClick();
        assertFalse(dialog.isPreviewing());
        await("the finished picture shows", () -> shows(dialog.ivPreviewAnimation, dialog.getPreviewBitmapRef()));
    }

    /** FS10: a detail dialog asked for no picture (an empty id) closes itself again, with no crash. */
    @Test
    public void detailDialogWithAnEmptyIdClosesItself() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyDetailActivity.class).putExtra("extra_daily_key", "daily_20261203");
        DailyDetailActivity host = Robolectric.buildActivity(DailyDetailActivity.class, intent).setup().get();
        TaskDetailDialogFragment.newInstance("").show(host.getSupportFragmentManager(), "task_detail_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("task_detail_dialog"));
    }
}
