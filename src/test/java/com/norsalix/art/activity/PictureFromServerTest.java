package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.PaintingTaskManager;
import com.ixvonix.lib.PaintingTaskStorage;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.ResultCallback4;
import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.PaintingDataBase;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.model.ResourceStatus;
import com.norsalix.art.request.SharedContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * A picture of the content server, opened on its puzzle screen through the app's task manager
 * (AppContainer): downloaded, ready, its progress kept across a restart of the application, and
 * cleared by a restart or a delete from My Works.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PictureFromServerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // RequestManager keeps the first server it is pointed at: the one shared by every test.
        SharedContentServer.start();
    }

    @Before
    public void setUp() throws Exception {
        JigsawScreens.awaitEarlierSaves();
        restartApplication();
        // the device's storage: a 1 GB volume under the app's external files (the app wants 10 MB)
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 262144, 200000, 200000);
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static <T> T inBackground(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Opens the puzzle screen as a tap on the picture's card does. */
    private static ActivityController<JigsawTaskActivity> open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JigsawTaskActivity.class)
                .putExtra("extra_id", id).putExtra("from", "daily");
        ActivityController<JigsawTaskActivity> controller = Robolectric.buildActivity(JigsawTaskActivity.class, intent).setup();
        JigsawTaskActivity screen = controller.get();
        await("the picture opens", () -> screen.jigsawTask != null || screen.isFinishing());
        assertNotNull("the screen closed: " + ShadowToast.getTextOfLatestToast() + ": "
                + AppContainer.taskResources.get(id).resourceState.getValue().message, screen.jigsawTask);
        await("the board shows", () -> screen.taskView.isReady());
        return controller;
    }

    private static boolean savedBoard(String id) {
        return savedAt(id) > 0;
    }

    /** When the board was saved (0: none saved). */
    private static long savedAt(String id) {
        try {
            return inBackground(() -> {
                com.norsalix.art.database.entity.JigsawExecuteState state = JigsawDataBase.getInstance().jigsawExecuteDao().getById(id);
                return state == null ? 0L : state.updatedTime;
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The application's process ends: its databases close, the task manager's resources and paths go. */
    private static void restartApplication() throws Exception {
        // The module lists read both databases on the single scheduler: those reads end first (a close racing a
        // database's opening there deadlocks).
        io.reactivex.Completable.complete().subscribeOn(io.reactivex.schedulers.Schedulers.single()).blockingAwait();
        inBackground(() -> {
            if (PaintingDataBase.instance != null) {
                PaintingDataBase.instance.close();
                PaintingDataBase.instance = null;
            }
            if (JigsawDataBase.INSTANCE != null) {
                JigsawDataBase.INSTANCE.close();
                JigsawDataBase.INSTANCE = null;
            }
            return null;
        });
        AppContainer.taskResources.clear();
        AppContainer.Statics.getPaintingTaskListCaches().clear();
        PaintingTaskStorage.cachedRootPath = null;
    }

    /** Loads the pictures of a day, as the daily page lists them (their briefs name the content's urls). */
    private static void listTheDay() throws InterruptedException {
        MutableLiveData<Resource<PaintingTaskBriefList>> list = AppContainer.Statics.getPaintingTaskListLiveData("daily_20261203");
        await("the day's list loads", () -> list.getValue() != null && list.getValue().status == LoadState.SUCCESS);
    }

    /** Drags the first border piece of the tray onto its place and leaves the screen (which saves the board). */
    private static void placeOnePieceAndLeave(ActivityController<JigsawTaskActivity> controller) throws InterruptedException {
        JigsawTaskActivity screen = controller.get();
        com.ixvonix.lib.JigsawElement border = screen.jigsawTask.getJigsawElementList().elementList.stream()
                .filter(com.ixvonix.lib.JigsawElement::isBorder).findFirst().get();
        JigsawScreens.dropInPlace(screen, JigsawScreens.groupOf(screen, border));
        assertEquals(ExecuteStatus.Processing, screen.jigsawTask.getExecuteStatus());
        // the placed piece and the pause each save the board on the io threads (row, then a PNG): both end before a restart
        await("the placed piece is saved", () -> savedAt(screen.jigsawTask.getId()) > 0);
        JigsawScreens.awaitEarlierSaves();
        long placed = savedAt(screen.jigsawTask.getId());
        controller.pause().stop().destroy();
        await("the board is saved on leaving", () -> savedAt(screen.jigsawTask.getId()) > placed);
        JigsawScreens.awaitEarlierSaves();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteFromMyWorksAfterARestartReportsSuccess() throws Exception {
        listTheDay();
        placeOnePieceAndLeave(open("blackcat01"));
        // after a restart the task manager holds no resource for the picture
        restartApplication();

        assertTrue(answer(done -> AppContainer.Statics.deleteTask("blackcat01", true, true, done)));
        assertFalse(savedBoard("blackcat01"));
    }

    @After
    public void listsAnswered() throws InterruptedException {
        JigsawScreens.awaitListsAnswered();
    }

    /** Waits for the answer the task manager gives to a listener. */
    private static boolean answer(Consumer<AppContainer.DeleteResultListener> action) throws InterruptedException {
        Boolean[] result = new Boolean[1];
        action.accept(r -> result[0] = r);
        await("the task manager answers", () -> result[0] != null);
        return result[0];
    }

    @Test
    public void pictureFromTheServerDownloadsOpensReadyAndKeepsItsProgressAcrossARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        listTheDay();

        ActivityController<JigsawTaskActivity> controller = open("blackcat01");
        assertTrue(new File(PaintingTaskStorage.getTaskPath(app, "blackcat01"), "finished").length() > 0);
        assertEquals(ResourceStatus.Ready, inBackground(() -> PaintingTaskManager.INSTANCE.getResourceStatus("blackcat01")));
        int pieces = controller.get().elementViews.size();
        assertTrue(pieces > 1);
        placeOnePieceAndLeave(controller);

        restartApplication();
        JigsawTaskActivity reopened = open("blackcat01").get();

        assertEquals(ExecuteStatus.Processing, reopened.jigsawTask.getExecuteStatus());
        assertEquals(1, reopened.jigsawTask.getJigsawElementList().pinnedElements().size());
        assertEquals(pieces - 1, reopened.elementViews.size());
    }

    @Test
    public void restartAndDeleteFromMyWorksClearTheBoardAndThePictureOpensAfresh() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        listTheDay();
        ActivityController<JigsawTaskActivity> controller = open("blackcat01");
        int pieces = controller.get().elementViews.size();
        placeOnePieceAndLeave(controller);

        // restart, as the task's detail dialog asks it of the resource the task manager keeps
        assertTrue(answer(done -> AppContainer.taskResources.get("blackcat01").restartTask(new ResultCallback4<Boolean>() {
            @Override
            public void onSuccess(Boolean restarted) {
                done.onResult(restarted);
            }

            @Override
            public void onError(Throwable e) {
                done.onResult(false);
            }
        })));
        assertFalse(savedBoard("blackcat01"));
        controller = open("blackcat01");
        assertEquals(pieces, controller.get().elementViews.size());
        assertTrue(new File(controller.get().jigsawTask.getFinishedImagePath(app)).isFile());

        // delete, as My Works does: the next opening downloads the picture again
        placeOnePieceAndLeave(controller);
        assertTrue(answer(done -> AppContainer.Statics.deleteTask("blackcat01", true, true, done)));
        assertFalse(savedBoard("blackcat01"));
        JigsawTaskActivity reopened = open("blackcat01").get();
        assertEquals(pieces, reopened.elementViews.size());
        assertTrue(new File(reopened.jigsawTask.getFinishedImagePath(app)).isFile());
    }
}
