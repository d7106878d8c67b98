package com.norsalix.art.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.AppDatabaseHolder;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.ExecuteStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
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
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static PaintingDataBase reopen() {
        AppDatabaseHolder.get().close();
        PaintingDataBase.instance = null;
        return AppDatabaseHolder.get();
    }

    private static ResourceState resource(String id) {
        return new ResourceState(id, "title " + id, "https://content/" + id + ".jpg", null, null, null,
                "https://content/" + id + ".zip", "Ready", null, null, null, 0, 0, null, 0, 0, null, false, 0, 0,
                null, false, false, false, 0);
    }

    @Test
    public void schemaValidationAcceptsTheDatabaseTheAppCreates() throws Exception {
        AppDatabaseHolder.get().getOpenHelper().getWritableDatabase();
        AppDatabaseHolder.get().close();
        PaintingDataBase.instance = null;
        final SupportSQLiteOpenHelper.Callback[] callback = new SupportSQLiteOpenHelper.Callback[1];
        PaintingDataBase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PaintingDataBase.class, "painting_task.db")
                .openHelperFactory(configuration -> {
                    callback[0] = configuration.callback;
                    return new FrameworkSQLiteOpenHelperFactory().create(configuration);
                }).build();
        SupportSQLiteDatabase file = db.getOpenHelper().getWritableDatabase();
        Field delegate = RoomOpenHelper.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object schema = delegate.get(callback[0]);
        Method validate = RoomOpenHelper.Delegate.class.getDeclaredMethod("onValidateSchema", SupportSQLiteDatabase.class);
        validate.setAccessible(true);
        RoomOpenHelper.ValidationResult result = (RoomOpenHelper.ValidationResult) validate.invoke(schema, file);
        db.close();
        assertTrue(result.expectedFoundMsg, result.isValid);
    }

    @Test
    public void progressIsReadBackAfterTheDatabaseIsReopened() throws Exception {
        inBackground(() -> {
            AppDatabaseHolder.get().executeStateDao().insert(
                    new ExecuteState("t1", "3,7,9", ExecuteStatus.Processing.name(), 1700000000000L, 40, 12));

            ExecuteState state = reopen().executeStateDao().get("t1");

            assertEquals("3,7,9", state.executedRegions);
            assertEquals(ExecuteStatus.Processing, ExecuteStatus.valueOf(state.status));
            assertEquals(40, state.sectionCount);
            assertEquals(1, AppDatabaseHolder.get().executeStateDao().getByStatus("Processing").size());
        });
    }

    @Test
    public void collectAndUncollect() throws Exception {
        inBackground(() -> {
            PaintingDataBase db = AppDatabaseHolder.get();
            db.resourceStateDao().insert(resource("a"));

            db.resourceStateDao().markCollected(resource("a"), 1);
            assertEquals("a", db.resourceStateDao().getCollectedResources(1).get(0).id);

            db.resourceStateDao().updateCollectState("a", 0, 0L);
            assertTrue(db.resourceStateDao().getCollectedResources(1).isEmpty());
            assertEquals(Long.valueOf(0), db.resourceStateDao().getById("a").ifCollect);
        });
    }

    @Test
    public void reinsertingABriefKeepsItsCollectedState() throws Exception {
        inBackground(() -> {
            PaintingDataBase db = AppDatabaseHolder.get();
            db.resourceStateDao().insert(resource("b"));
            db.resourceStateDao().updateCollectState("b", 1, 1234L);

            db.resourceStateDao().insertKeepingStats(resource("b"));

            ResourceState stored = db.resourceStateDao().getById("b");
            assertEquals(Long.valueOf(1), stored.ifCollect);
            assertEquals(Long.valueOf(1234L), stored.collectTime);
        });
    }

    @Test
    public void clearingATaskDropsItsProgressButKeepsItsResource() throws Exception {
        inBackground(() -> {
            PaintingDataBase db = AppDatabaseHolder.get();
            db.resourceStateDao().insert(resource("c"));
            db.executeStateDao().insert(new ExecuteState("c", "1", ExecuteStatus.Done.name(), 1L, 1, 5));

            assertEquals(1, db.clearTaskCache("c"));

            assertNull(db.executeStateDao().get("c"));
            assertEquals(0, db.executeStateDao().count("c"));
            assertNotNull(db.resourceStateDao().getById("c"));
        });
    }
}
