/*
 * Saves two jigsaw states through the JigsawAppDataBase DAO, closes and clears the JigsawDataBase
 * singleton, and reads the states back through a newly opened instance. All of this runs on one
 * worker thread, matching the app's off-main-thread database use. The first state carries placed
 * pieces, a pending piece, a floating group with offsets and rotations, and counters, and must
 * compare equal after the round trip, so each of these fields has to be stored and converted back
 * without loss. The second, mostly blank state is expected not to be stored, which leaves exactly
 * one row.
 */
package com.norsalix.art.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.JigsawAppDataBase;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.jigsaw.JigsawFloating;
import com.norsalix.art.jigsaw.JigsawPending;
import com.norsalix.art.jigsaw.JigsawRotateDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executors;

/** Jigsaw progress in the jigsaw database, on real SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class JigsawDataBaseTest {

    @Test
    public void jigsawProgressIsReadBackAfterTheDatabaseIsReopened() throws Exception {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        JigsawExecuteState state = new JigsawExecuteState("j1", "Processing", 1700000000000L, 6, 8, "tpl", "bg",
                Arrays.asList("p1", "p2"),
                Collections.singletonList(new JigsawPending("p3", JigsawRotateDirection.ninety)),
                Collections.singletonList(new JigsawFloating(Arrays.asList("p4", "p5"), 12.5f, 40f, JigsawRotateDirection.oneEighty)),
                2, 300, 1, 0, 1);
        Executors.newSingleThreadExecutor().submit(() -> {
            JigsawAppDataBase.Companion.getInstance().getDao().saveState(state);
            JigsawAppDataBase.Companion.getInstance().getDao().saveState(
                    new JigsawExecuteState("j2", "", 1L, 1, 1, "", "", Collections.emptyList(),
                            Collections.emptyList(), Collections.emptyList(), 0, 0, 0, 0, 1));
            // Closing and clearing INSTANCE makes getInstance open a new connection, so the reads
            // below come from the database file.
            JigsawDataBase.INSTANCE.close();
            JigsawDataBase.INSTANCE = null;

            assertEquals(state, JigsawDataBase.getInstance().jigsawExecuteDao().getById("j1"));
            assertNull(JigsawDataBase.getInstance().jigsawExecuteDao().getById("j2"));
            assertEquals(1, JigsawDataBase.getInstance().jigsawExecuteDao().getAll().size());
            // Returning a value makes the lambda a Callable. get() rethrows a failed assertion
            // from the worker thread as an ExecutionException, so it still fails the test.
            return null;
        }).get();
    }
}
