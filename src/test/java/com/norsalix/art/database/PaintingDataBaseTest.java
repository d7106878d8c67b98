/*
 * Exercises the painting database through the entry points the app uses: AppDatabaseHolder,
 * PaintingTaskManager, UpdateCollectAction and the save-game data classes, on a file-backed SQLite
 * database. setUp and tearDown keep the PaintingDataBase singleton clear between tests, and reopen
 * closes and clears it mid-test so values are read back through a new instance. Most database work
 * runs through inBackground, whose get() rethrows any failed assertion from the worker thread. The
 * one callback-based read, collectedIds, instead polls on the test thread while idling the main
 * looper. validate opens a database file with a plain Room builder and calls the generated schema
 * check through reflection.
 */
package com.norsalix.art.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.AppDatabaseHolder;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;
import com.norsalix.art.model.SaveGameGiftData;
import com.norsalix.art.model.SaveGameMyWorkData;
import com.norsalix.art.model.SaveGameUnlockTaskData;
import com.norsalix.art.database.entity.Gift;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ixvonix.lib.PaintingTaskManager;
import com.ixvonix.lib.UpdateCollectAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

/** The painting database on real SQLite, opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PaintingDataBaseTest {

    @Before
    public void setUp() {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        PaintingDataBase.instance = null;
    }

    @After
    public void tearDown() {
        if (PaintingDataBase.instance != null) {
            PaintingDataBase.instance.close();
        }
        PaintingDataBase.instance = null;
    }

    /** The app touches its database off the main thread; so do the tests. */
    private static void inBackground(Runnable work) throws Exception {
        // get() blocks until the work ends and rethrows an AssertionError from the lambda wrapped
        // in an ExecutionException, so failures inside it still fail the test.
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static PaintingDataBase reopen() {
        // The tests rely on AppDatabaseHolder.get() building a new instance once instance is null,
        // so reads after this go through a new connection to the same file.
        AppDatabaseHolder.get().close();
        PaintingDataBase.instance = null;
        return AppDatabaseHolder.get();
    }

    /**
     * Only id, title, the two content URLs and status "Ready" carry values. Every other column is
     * null, zero or false.
     */
    private static ResourceState resource(String id) {
        return new ResourceState(id, "title " + id, "https://content/" + id + ".jpg", null, null, null,
                "https://content/" + id + ".zip", "Ready", null, null, null, 0, 0, null, 0, 0, null, false, 0, 0,
                null, false, false, false, 0);
    }

    /** Reopens the app's database file as Room does and runs the _Impl's schema validation on it. */
    private static RoomOpenHelper.ValidationResult validate(Class<? extends RoomDatabase> type, String name) throws Exception {
        // The one-element array lets the factory lambda hand out the callback Room passes in the
        // configuration. That callback is the RoomOpenHelper which holds the generated delegate.
        final SupportSQLiteOpenHelper.Callback[] callback = new SupportSQLiteOpenHelper.Callback[1];
        RoomDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), type, name)
                .openHelperFactory(configuration -> {
                    callback[0] = configuration.callback;
                    return new FrameworkSQLiteOpenHelperFactory().create(configuration);
                }).build();
        // Opening the file runs Room's own open-time checks before the explicit validation below.
        SupportSQLiteDatabase file = db.getOpenHelper().getWritableDatabase();
        // The delegate sits in a private field and onValidateSchema is protected, so both are
        // reached through reflection. The names must match the Room library on the classpath.
        Field delegate = RoomOpenHelper.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object schema = delegate.get(callback[0]);
        Method validate = RoomOpenHelper.Delegate.class.getDeclaredMethod("onValidateSchema", SupportSQLiteDatabase.class);
        validate.setAccessible(true);
        // Compares the tables found in the file with the generated entity definitions. When they
        // differ, isValid is false and expectedFoundMsg describes the difference.
        RoomOpenHelper.ValidationResult result = (RoomOpenHelper.ValidationResult) validate.invoke(schema, file);
        // Closed so that the next validate or getInstance call is the only open connection to the
        // file.
        db.close();
        return result;
    }

    @Test
    public void schemaValidationAcceptsTheDatabasesTheAppCreates() throws Exception {
        // Forces the file to be created by the app's own builder and then closes it, so validate
        // checks the schema the app actually writes.
        AppDatabaseHolder.get().getOpenHelper().getWritableDatabase();
        AppDatabaseHolder.get().close();
        PaintingDataBase.instance = null;
        RoomOpenHelper.ValidationResult painting = validate(PaintingDataBase.class, "painting_task.db");
        assertTrue(painting.expectedFoundMsg, painting.isValid);

        // Does the same for the jigsaw database file before validating it.
        JigsawDataBase.getInstance().getOpenHelper().getWritableDatabase();
        JigsawDataBase.INSTANCE.close();
        JigsawDataBase.INSTANCE = null;
        RoomOpenHelper.ValidationResult jigsaw = validate(JigsawDataBase.class, "jigsaw_task.db");
        assertTrue(jigsaw.expectedFoundMsg, jigsaw.isValid);
    }

    @Test
    public void progressIsReadBackAfterTheDatabaseIsReopened() throws Exception {
        inBackground(() -> {
            // Of the two numbers, only 40 is read back, as sectionCount.
            PaintingTaskManager.INSTANCE.insertExecuteState("t1", "3,7,9", ExecuteStatus.Processing, 40, 12);

            reopen();
            ExecuteState state = PaintingTaskManager.INSTANCE.getExecuteState("t1");

            assertEquals("3,7,9", state.executedRegions);
            assertEquals(ExecuteStatus.Processing, ExecuteStatus.valueOf(state.status));
            assertEquals(40, state.sectionCount);
            // A count of 1 shows that t1 is the only stored state with Processing status.
            assertEquals(1, PaintingTaskManager.INSTANCE.getExecuteStatesByStatus(ExecuteStatus.Processing).size());
        });
    }

    @Test
    public void collectAndUncollectAsTheCollectIconDoes() throws Exception {
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId("a");
        brief.setTitle("title a");
        inBackground(() -> {
            PaintingTaskManager.INSTANCE.insertTaskBriefWithStatus(brief, ResourceStatus.Ready);
            // run() is called directly, so the collect update has finished before the lambda
            // returns.
            new UpdateCollectAction(brief, 1).run();
        });
        // Called on the test thread, where idling the main looper lets the async callback run.
        assertEquals(Collections.singleton("a"), collectedIds());

        inBackground(() -> {
            new UpdateCollectAction(brief, 0).run();
            // the picture stays downloaded
            assertEquals(ResourceStatus.Ready, PaintingTaskManager.INSTANCE.getResourceStatus("a"));
        });
        assertTrue(collectedIds().isEmpty());
    }

    @Test
    public void aStoredPicturesBlindModeComesBackWithItsBrief() throws Exception {
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId("c");
        brief.setTitle("title c");
        brief.setBlind(1);
        inBackground(() -> {
            PaintingTaskManager.INSTANCE.insertTaskBriefWithStatus(brief, ResourceStatus.Ready);

            // The blind flag set on the brief must survive the insert and come back when the brief
            // is read from the database.
            assertEquals(1, PaintingTaskManager.INSTANCE.getPaintingTaskBrief("c").getBlind());
        });
    }

    private static Set<String> collectedIds() throws InterruptedException {
        final List<Set<String>> result = new ArrayList<>();
        PaintingTaskManager.INSTANCE.retrieveCollectListAsync(1, new PaintingTaskManager.Callback2<Set<String>>() {
            @Override
            public void onSuccess(Set<String> ids) {
                result.add(ids);
            }

            @Override
            public void onError(Throwable e) {
                // An error fails the test on whichever thread delivers the callback, instead of
                // leaving the result list empty.
                throw new AssertionError(e);
            }
        });
        // Up to 3000 rounds of 10 ms, about 30 s. Each round sleeps so the background query can
        // finish, then idles the main looper so a posted callback runs. If no result ever arrives,
        // result.get(0) throws and the test fails.
        for (int i = 0; i < 3000 && result.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result.get(0);
    }

    @Test
    public void downloadStatusIsSavedWithoutLosingTheCollectedState() throws Exception {
        inBackground(() -> {
            AppDatabaseHolder.get().resourceStateDao().insert(resource("b"));
            // The row is collected at time 1234 before the status update, so the later insert has
            // a collect state it could overwrite.
            AppDatabaseHolder.get().resourceStateDao().updateCollectState("b", 1, 1234L);
            PaintingTaskBrief brief = PaintingTaskManager.INSTANCE.getPaintingTaskBrief("b");

            // Re-inserting the brief read back from the row must update only the status. The
            // asserts below show the collect flag and collect time are kept.
            PaintingTaskManager.INSTANCE.insertTaskBriefWithStatus(brief, ResourceStatus.Downloaded);

            assertEquals(ResourceStatus.Downloaded, PaintingTaskManager.INSTANCE.getResourceStatus("b"));
            assertEquals(1, PaintingTaskManager.INSTANCE.getPaintingTaskBrief("b").isCollect());
            assertEquals(1234L, PaintingTaskManager.INSTANCE.getPaintingTaskBrief("b").getCollectTime());
            // An id with no row reads as ResourceStatus.None rather than null.
            assertEquals(ResourceStatus.None, PaintingTaskManager.INSTANCE.getResourceStatus("unknown"));
        });
    }

    @Test
    public void savedGameCarriesPicturesProgressGiftsAndUnlocksIntoAnEmptyDatabase() throws Exception {
        inBackground(() -> {
            Application app = RuntimeEnvironment.getApplication();
            // Seeds one of each kind the save game carries: a picture, its progress, a gift and an
            // unlock.
            AppDatabaseHolder.get().resourceStateDao().insert(resource("d"));
            PaintingTaskManager.INSTANCE.insertExecuteState("d", "4,5", ExecuteStatus.Processing, 9, 30);
            AppDatabaseHolder.get().giftInfoDao().insertAll(Collections.singletonList(new Gift("g1", 77L)));
            AppDatabaseHolder.get().unlockTaskDao().insertAll(Collections.singletonList(new UnlockTaskInfo("d", "ad")));
            try {
                // Each kind is serialized to a JSON string before the tables are cleared, so the
                // restore below starts from an empty database.
                String works = LoganSquare.serialize(SaveGameMyWorkData.Companion.getLocalData(app));
                String gifts = LoganSquare.serialize(SaveGameGiftData.Companion.getLocalData(app));
                String unlocks = LoganSquare.serialize(SaveGameUnlockTaskData.Companion.getLocalData(app));
                AppDatabaseHolder.get().clearAllTables();
                // Parsing and applyToLocal refill the empty tables. The asserts below read each
                // kind back.
                LoganSquare.parse(works, SaveGameMyWorkData.class).applyToLocal(app);
                LoganSquare.parse(gifts, SaveGameGiftData.class).applyToLocal(app);
                LoganSquare.parse(unlocks, SaveGameUnlockTaskData.class).applyToLocal(app);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }

            assertEquals("title d", AppDatabaseHolder.get().resourceStateDao().getById("d").title);
            assertEquals("4,5", PaintingTaskManager.INSTANCE.getExecuteState("d").executedRegions);
            assertEquals(77L, AppDatabaseHolder.get().giftInfoDao().getAll().get(0).updatedTime);
            assertEquals("ad", AppDatabaseHolder.get().unlockTaskDao().getAll().get(0).unlockBy);
        });
    }
}
