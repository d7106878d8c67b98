package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixvonix.lib.AppContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A picture's config read into colour groups, then painted group by group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintingTaskTest {
    private static final String CONFIG = "{\"version\":3,\"type\":0,\"width\":300,\"height\":200,\"group_list\":["
            + "{\"id\":2,\"delegate_color\":\"#00FF00\",\"section_list\":["
            + "{\"id\":1,\"path\":\"M0 0 L20 0 L20 20 L0 20\",\"label_pos\":\"10 10 5\"},"
            + "{\"id\":2,\"path\":\"M40 0 L60 0 L60 20 L40 20\",\"label_pos\":\"50 10 5\"}]},"
            + "{\"id\":5,\"section_list\":["
            + "{\"id\":3,\"path\":\"M100 100 L120 100 L120 120 L100 120\",\"label_pos\":\"110 110 4\"}]}]}";

    @Before
    public void setUp() {
        // PaintingApplication.onCreate hands the app context on so; the settings are read through it.
        AppContextProvider.application = RuntimeEnvironment.getApplication();
    }

    private static PaintingTask parsed(String config) throws Exception {
        PaintingTask task = new PaintingTask(RuntimeEnvironment.getApplication(), "t1", "t1");
        PaintingTask.Companion.parseTask(task, config);
        return task;
    }

    @Test
    public void configIsReadAndGroupsArePaintedInTurn() throws Exception {
        PaintingTask task = parsed(CONFIG);
        assertTrue(task.isReady());
        assertEquals(3, task.getSectionCount());
        assertEquals(300, task.getWidth(2048));
        assertEquals(200, task.getHeight(2048));
        // the first group is the colour chosen at the start; only its regions take taps
        assertEquals(2, task.getActivatedGroup());
        assertTrue(task.getSectionGroupById(2).getActivated());
        assertNull(task.handleTouch(110, 110));
        task.executeSection(task.handleTouch(10, 10));
        assertEquals(ExecuteStatus.Processing, task.getExecuteStatus());
        task.executeSection(task.handleTouch(50, 10));
        // its last region painted, the next colour with regions left is chosen
        assertEquals(5, task.getActivatedGroup());
        assertEquals("1,2", task.getExecutedSectionsInfo());
        assertEquals(1, task.getGroupList().size());
        task.executeSection(task.handleTouch(110, 110));
        assertEquals(ExecuteStatus.Done, task.getExecuteStatus());
    }

    @Test
    public void savedProgressAndBrokenConfigs() throws Exception {
        PaintingTask task = parsed(CONFIG);
        // saved progress: entries that are not region ids are dropped; group 2 is done, so 5 is chosen
        task.setExecutedSectionsInfo("2,x,-3,1");
        assertEquals("2,1", task.getExecutedSectionsInfo());
        assertEquals(5, task.getActivatedGroup());
        assertEquals(ExecuteStatus.Processing, task.getExecuteStatus());
        // a config without groups is an error, and nothing can be tapped
        PaintingTask broken = parsed("{\"version\":3,\"width\":10}");
        assertEquals(PaintingTask.Status.ERROR, broken.getSectionInfoStatus());
        assertNull(broken.handleTouch(1, 1));
        // before version 3 the type is not read
        assertEquals(PaintingTask.TYPE_MULTICOLORED, parsed(CONFIG.replace("\"version\":3,\"type\":0", "\"version\":2,\"type\":1")).getType());
    }

    @Test
    public void noColourIsChosenOnceThePictureIsDone() throws Exception {
        PaintingTask task = parsed(CONFIG);
        task.executeSection(task.handleTouch(10, 10));
        task.executeSection(task.handleTouch(50, 10));
        task.executeSection(task.handleTouch(110, 110));
        assertEquals(ExecuteStatus.Done, task.getExecuteStatus());
        // every colour is painted: no finished colour is chosen again
        assertEquals(-1, task.getActivatedGroup());
    }
}
