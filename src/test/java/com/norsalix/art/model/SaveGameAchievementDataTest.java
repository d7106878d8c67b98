/*
 * Checks that achievement progress written out from the local database can be read back and
 * applied over changed rows, and that applying an empty list leaves existing rows in place. It
 * runs on SQLite through Robolectric, clearing the database singleton before and after each test
 * so each test opens its own instance. The database work runs on a separate executor thread, which
 * the test waits on through the returned future.
 */
package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.AppDatabaseHolder;
import com.norsalix.art.database.PaintingDataBase;
import com.norsalix.art.database.entity.AchievementInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.Executors;

/** The saved achievement progress, written from and read into the painting database on real SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SaveGameAchievementDataTest {

    @Before
    public void setUp() {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        // Without this the test could reuse an instance opened for an earlier test's application.
        PaintingDataBase.instance = null;
    }

    @After
    public void tearDown() {
        // (writes queued on the single scheduler end first: a close racing the database's opening there deadlocks)
        io.reactivex.Completable.complete().subscribeOn(com.ixvonix.lib.SchedulerHolder.singleScheduler).blockingAwait();
        // Null when the test never opened the database.
        if (PaintingDataBase.instance != null) {
            PaintingDataBase.instance.close();
        }
        PaintingDataBase.instance = null;
    }

    @Test
    public void savedAchievementsAreRestoredOverLocalRowsAndAnEmptySaveKeepsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // get() waits for the worker and rethrows any assertion failure wrapped in an
        // ExecutionException, so a failed check still fails the test.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabaseHolder.get().achievementInfoDao().insertAll(Arrays.asList(
                    new AchievementInfo(1, "a, b", 1), new AchievementInfo(2, "c", 0)));
            String saved = LoganSquare.serialize(SaveGameAchievementData.Companion.getLocalData(app));

            // Overwrites row 1 with empty progress so the restore must replace the local row, not
            // keep it.
            AppDatabaseHolder.get().achievementInfoDao().insertAchievement(new AchievementInfo(1, "", 0));
            LoganSquare.parse(saved, SaveGameAchievementData.class).applyToLocal(app);
            assertEquals(Arrays.asList(new AchievementInfo(1, "a, b", 1), new AchievementInfo(2, "c", 0)),
                    AppDatabaseHolder.get().achievementInfoDao().getAllAchievements());

            // An empty achievement list must not clear the table: both rows are still there
            // afterwards.
            LoganSquare.parse("{\"achievement_list\":[]}", SaveGameAchievementData.class).applyToLocal(app);
            assertEquals(2, AppDatabaseHolder.get().achievementInfoDao().getAllAchievements().size());
            return null;
        }).get();
    }
}
