package com.norsalix.art.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;

import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.BillingRotator;
import com.ixvonix.lib.JigsawElement;
import com.ixvonix.lib.OnOff;
import com.ixvonix.lib.PaintingTemplate;
import com.ixvonix.lib.ScreenOrientation;
import com.norsalix.art.model.JigsawTask;
import com.ixvonix.lib.LoadState;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.ixvonix.lib.Resource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The puzzle screen tests' shared steps: wait on the main looper, open a day's picture from the content server. */
final class JigsawScreens {
    private JigsawScreens() {
    }

    /** The last screen openDailyBlackCat opened, to take it through its life cycle. */
    static org.robolectric.android.controller.ActivityController<JigsawTaskActivity> controller;

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Lists the day daily_20261203 and opens its picture blackcat01 on the puzzle screen, as a Daily card does. */
    static JigsawTaskActivity openDailyBlackCat() throws InterruptedException {
        listTheDay();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JigsawTaskActivity.class)
                .putExtra("extra_id", "blackcat01").putExtra("from", "daily");
        controller = Robolectric.buildActivity(JigsawTaskActivity.class, intent).setup();
        JigsawTaskActivity screen = controller.get();
        await("the picture opens", () -> screen.jigsawTask != null || screen.isFinishing());
        assertNotNull("the screen closed: " + ShadowToast.getTextOfLatestToast(), screen.jigsawTask);
        return screen;
    }

    /** Lists the day daily_20261203 (whose briefs name the pictures' content) on a device with room for them. */
    static void listTheDay() throws InterruptedException {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 262144, 200000, 200000);
        AppContainer.Statics.getPaintingTaskListCaches().remove("daily_20261203"); // a list an earlier test's app kept
        MutableLiveData<Resource<PaintingTaskBriefList>> list = AppContainer.Statics.getPaintingTaskListLiveData("daily_20261203");
        await("the day's list loads", () -> list.getValue() != null && list.getValue().status == LoadState.SUCCESS);
    }

    /** The puzzle options back to the template chooser's defaults (other tests open the picture with them). */
    static void defaultOptions() throws Exception {
        forgetBoard();
        JigsawTask.Companion.setTemplate(PaintingTemplate.TEMPLATE6x6);
        JigsawTask.Companion.setRotate(OnOff.FALSE);
        JigsawTask.Companion.setScreenOrientation(ScreenOrientation.PORTRAIT);
    }

    /** Opens the picture and waits until the board shows and the tray holds its pieces. */
    static JigsawTaskActivity openBoard() throws InterruptedException {
        JigsawTaskActivity screen = openDailyBlackCat();
        await("the board shows", () -> screen.taskView.isReady() && !screen.elementViews.isEmpty());
        return screen;
    }

    /** The tray's group holding this piece. */
    static BillingRotator groupOf(JigsawTaskActivity screen, JigsawElement element) {
        for (BillingRotator view : screen.elementViews) {
            if (view.getJigsawElementList().contains(element)) {
                return view;
            }
        }
        throw new AssertionError("no group holds " + element.elementId);
    }

    /**
     * Drags a group as the user does: the finger goes down in its middle and moves up (the group's
     * touch listener starts the drag), then the drag is dropped over the board where the group's
     * top-left lands on the board point (x, y).
     */
    static void dragToBoard(JigsawTaskActivity screen, BillingRotator view, float x, float y) throws InterruptedException {
        awaitDrawn(view);
        float w = view.getWidth() / 2f;
        float h = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w, h, 0));
        // 12 px towards the board (up, or left for a landscape puzzle), still on the piece.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, w - (view.landscape ? 12 : 0), h - (view.landscape ? 0 : 12), 0));
        assertTrue("the drag started", view.dragging);
        float width = view.targetRightBottom.x - view.getTargetLeftTopPoint().x;
        float height = view.targetRightBottom.y - view.getTargetLeftTopPoint().y;
        PointF finger = screen.taskView.sourceToViewCoord(x + width / 2f, y + height / 2f);
        screen.clContainer.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, 0, 0, view));
        screen.clContainer.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, finger.x, finger.y, view));
        screen.clContainer.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, finger.x, finger.y, view));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the group is laid out and shows its picture at its size (it is drawn off the main thread). */
    static void awaitDrawn(BillingRotator view) throws InterruptedException {
        await("the group is drawn", () -> view.getWidth() > 0 && view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && Math.abs(((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap().getWidth() - view.getWidth()) <= 1);
    }

    /** Drops the group on its own place on the board. */
    static void dropInPlace(JigsawTaskActivity screen, BillingRotator view) throws InterruptedException {
        dragToBoard(screen, view, view.getTargetLeftTopPoint().x, view.getTargetLeftTopPoint().y);
    }

    static DragEvent dragEvent(int action, float x, float y, Object localState) {
        DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(event, "mAction", action);
        ReflectionHelpers.setField(event, "mX", x);
        ReflectionHelpers.setField(event, "mY", y);
        ReflectionHelpers.setField(event, "mLocalState", localState);
        return event;
    }

    /**
     * Waits until the shared lists a save or a delete reads again have their answers: an answer still on its way when
     * a test ends is lost with that test's looper, and the list would stay loading for the next tests.
     */
    static void awaitListsAnswered() throws InterruptedException {
        await("the lists are answered", () -> {
            if (AppContainer.Statics.getModuleListResourceLazy().isInitialized()
                    && isLoading(AppContainer.Statics.getModuleListResource().resultLiveData.getValue())) {
                return false;
            }
            for (com.ixvonix.lib.ModuleContentLoader loader : AppContainer.moduleContentCaches.values()) {
                if (isLoading(loader.liveData.getValue())) {
                    return false;
                }
            }
            return true;
        });
    }

    private static boolean isLoading(Resource<?> resource) {
        return resource != null && resource.isLoading();
    }

    /** Board saves handed to a scheduler and not yet ended: one still queued is not on any thread's stack yet. */
    private static final java.util.concurrent.atomic.AtomicInteger queuedSaves = new java.util.concurrent.atomic.AtomicInteger();

    static {
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(run -> {
            if (java.util.Arrays.stream(new Throwable().getStackTrace()).noneMatch(frame ->
                    frame.getMethodName().equals("saveProgress") || frame.getMethodName().equals("saveTask"))) {
                return run;
            }
            queuedSaves.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    queuedSaves.decrementAndGet();
                }
            };
        });
    }

    /** A board save an earlier screen started may still run; it would write into this test's database. */
    static void awaitEarlierSaves() throws InterruptedException {
        // A placed piece is drawn into the board on the single scheduler, then saved from the main thread.
        java.util.concurrent.CountDownLatch drawn = new java.util.concurrent.CountDownLatch(1);
        com.ixvonix.lib.SchedulerHolder.singleScheduler.scheduleDirect(drawn::countDown);
        drawn.await(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Up to 30 s in real sleeps (a save writes a PNG of the board, which takes seconds).
        for (int i = 0; i < 3000 && (queuedSaves.get() > 0 || Thread.getAllStackTraces().values().stream().anyMatch(stack ->
                java.util.Arrays.stream(stack).anyMatch(frame -> frame.getClassName().endsWith("ExecuteStateSaver")))); i++) {
            Thread.sleep(10);
        }
    }

    /** Forgets blackcat01's board: its loader and its saved board go, so the next opening starts a fresh puzzle. */
    static void forgetBoard() throws Exception {
        awaitEarlierSaves();
        AppContainer.taskResources.remove("blackcat01");
        com.ixvonix.lib.PaintingTaskStorage.cachedRootPath = null; // an earlier test's app folder
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> com.norsalix.art.database.JigsawDataBase
                .Companion.getInstance().jigsawExecuteDao().deleteById("blackcat01")).get();
    }

    /** The board saved for blackcat01, read off the main thread as the app reads it. */
    static com.norsalix.art.database.entity.JigsawExecuteState savedBoard() {
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> com.norsalix.art.database.JigsawDataBase
                    .Companion.getInstance().jigsawExecuteDao().getById("blackcat01")).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Stores a puzzle's progress as the puzzle screen's saver writes it when the user leaves: a 6x6 board with this
     * many pieces pinned and the rest waiting in the tray, saved now (a later store is the newer).
     */
    static void storePuzzle(String id, com.norsalix.art.model.ExecuteStatus status, int pinned) throws Exception {
        java.util.List<String> pinnedIds = new java.util.ArrayList<>();
        java.util.List<com.norsalix.art.jigsaw.JigsawPending> pending = new java.util.ArrayList<>();
        for (int i = 0; i < 36; i++) {
            if (i < pinned) {
                pinnedIds.add(String.valueOf(i));
            } else {
                pending.add(new com.norsalix.art.jigsaw.JigsawPending(String.valueOf(i),
                        com.norsalix.art.jigsaw.JigsawRotateDirection.Companion.fromDegree(0)));
            }
        }
        Thread.sleep(2);
        com.norsalix.art.database.entity.JigsawExecuteState state = new com.norsalix.art.database.entity.JigsawExecuteState(
                id, status.name(), System.currentTimeMillis(), 6, 6, PaintingTemplate.TEMPLATE6x6.name(), "BG_6",
                pinnedIds, pending, new java.util.ArrayList<>(), 1, 0, 0, 0, 0, 2048);
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> com.norsalix.art.database.JigsawDataBase
                .Companion.getInstance().jigsawExecuteDao().saveState(state)).get();
    }
}
