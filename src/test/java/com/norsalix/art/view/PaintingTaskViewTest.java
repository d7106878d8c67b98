/*
 * Opens pictures from tasks.zip the way the app does: TaskResourceLoader2 lists the ids, then
 * PaintingTask parses the config file whose path it computes. The tests then check the painting
 * view's sizing, the rules for which regions a touch can fill, progress counting, and the
 * renderer's outline overlay. setUp installs an in-memory PaintingDataBase and tearDown closes and
 * clears it, so no data persists between tests.
 */
package com.norsalix.art.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Looper;

import androidx.room.Room;

import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.PaintingRenderer;
import com.ixvonix.lib.ScalableShape;
import com.ixvonix.lib.TaskResourceLoader2;
import com.norsalix.art.database.PaintingDataBase;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.Section;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** PA1/PA2: a picture bundled in tasks.zip opens in the painting view and is painted by number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaintingTaskViewTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before any code reads the app context through AppContextProvider.
        AppContextProvider.application = app;
        // No main-thread queries: the view reads the picture's brief from memory.
        PaintingDataBase.instance = Room.inMemoryDatabaseBuilder(app, PaintingDataBase.class).build();
    }

    @After
    public void tearDown() {
        PaintingDataBase.instance.close();
        // Cleared so nothing after the test reaches the closed database.
        PaintingDataBase.instance = null;
    }

    /** Unpacks tasks.zip with the app's loader and reads the picture as the task loader does. */
    private PaintingTask openBundled(String id) throws Exception {
        // A one-slot array lets the anonymous callback pass its result out: a List on success, the
        // string "error" on failure, and null while still waiting.
        final Object[] ids = new Object[1];
        TaskResourceLoader2.loadTaskIds(app, new TaskResourceLoader2.LoadCallback() {
            @Override
            public void onSuccess(List<String> list) {
                ids[0] = list;
            }

            @Override
            public void onError() {
                ids[0] = "error";
            }
        });
        // Polls for about 30 seconds, draining the main looper each time so a callback posted
        // there gets delivered.
        for (int i = 0; i < 3000 && ids[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message shows whatever arrived, so an "error" or a list without the id is visible
        // when the test fails.
        assertTrue(String.valueOf(ids[0]), ids[0] instanceof List && ((List<?>) ids[0]).contains(id));
        PaintingTask task = new PaintingTask(app, id, id);
        String config = new String(Files.readAllBytes(new File(PaintingTask.Companion.getConfigPath(app, id)).toPath()),
                StandardCharsets.UTF_8);
        PaintingTask.Companion.parseTask(task, config);
        return task;
    }

    @Test
    public void bundledPictureOpensReadyToPaint() throws Exception {
        PaintingTask task = openBundled("pumpkin001");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PaintingTaskView view = new PaintingTaskView(screen);
        screen.setContentView(view);
        PaintingRenderer renderer = new PaintingRenderer(task);

        view.setDrawingFacility(renderer);

        assertTrue(task.isReady());
        assertSame(task, renderer.paintingTask);
        // These numbers belong to the bundled pumpkin001 picture: 2 groups, group 1 active, 7
        // sections.
        assertEquals(2, task.getGroupList().size());
        assertEquals(1, task.getActivatedGroup());
        assertEquals(7, task.getSectionCount());
        // 256 x 256 picture: the view's coordinate space is square, eight tiles wide.
        assertEquals(PaintingTaskView.Companion.getMaxTileSize() * 8, view.getCoordSize().x);
        assertEquals(view.getCoordSize().x, view.getCoordSize().y);
        // The view takes the picture through the painting region decoder, sized in that space.
        for (int i = 0; i < 3000 && view.getSWidth() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(view.getCoordSize().x, view.getSWidth());
        assertEquals(view.getCoordSize().y, view.getSHeight());
    }

    @Test
    public void tappingRegionsOfTheChosenNumberFillsThemAndCountsProgress() throws Exception {
        PaintingTask task = openBundled("ghostnight");
        int group = task.getActivatedGroup();
        Section first = task.getSectionGroupById(group).getSectionList().get(0);
        Section otherNumber = null;
        // Keeps the last section of the group at index 1, which the next assertion treats as a
        // region with a number other than the active one.
        for (Section s : task.getSectionGroupById(task.getGroupList().get(1).id).getSectionList()) {
            otherNumber = s;
        }

        // A region of another number is not touchable while this number is chosen.
        assertNull(task.handleTouch(otherNumber.getLabelPos().getX(), otherNumber.getLabelPos().getY()));

        Section touched = task.handleTouch(first.getLabelPos().getX(), first.getLabelPos().getY());
        assertNotNull(touched);
        task.executeSection(touched);
        assertTrue(task.isSectionExecuted(first));
        assertEquals(1, task.getGroupExecutedCount(group));
        assertEquals(ExecuteStatus.Processing, task.getExecuteStatus());
        // A filled region is not filled again.
        assertNull(task.handleTouch(first.getLabelPos().getX(), first.getLabelPos().getY()));

        // Filling every region finishes the picture.
        for (int i = 0; i < 100 && task.getExecuteStatus() != ExecuteStatus.Done; i++) {
            // Each pass fills one randomly picked unfilled region. The limit of 100 passes only
            // keeps the loop from running forever.
            Section next = task.randomlySelectUnexecutedSection();
            task.executeSection(next);
        }
        assertEquals(ExecuteStatus.Done, task.getExecuteStatus());
        assertEquals(task.getSectionCount(), task.getExecutedSectionList().size());
        // Finishing the picture must leave the group list empty.
        assertFalse(task.getGroupList().size() > 0);
    }

    /**
     * Native graphics mode lets getPixel read what was actually drawn into the bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void outlineOverlayBitmapShowsTheOutlinesOverThePicture() {
        // A task that is never loaded is enough here, because the base bitmap and overlay paths
        // are set by hand.
        PaintingRenderer renderer = new PaintingRenderer(new PaintingTask(app, "outlined", "outlined"));
        renderer.outlineMode = true;
        renderer.baseBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        renderer.baseBitmap.eraseColor(Color.WHITE);
        ScalableShape outline = new ScalableShape();
        outline.path.addRect(5, 5, 15, 15, Path.Direction.CW);
        outline.fillPaint.setColor(Color.BLACK);
        renderer.overlayPaths.add(outline);

        Bitmap overlay = renderer.getOverlayBitmap(app);

        // (10, 10) lies inside the 5–15 square, so the outline's black shows there; (1, 1) lies
        // outside it, so the white base shows through.
        assertEquals(Color.BLACK, overlay.getPixel(10, 10));
        assertEquals(Color.WHITE, overlay.getPixel(1, 1));
    }
}
