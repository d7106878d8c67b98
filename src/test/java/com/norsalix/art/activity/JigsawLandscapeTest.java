/*
 * Runs the landscape puzzle board on a 640x360 dp landscape device in two ways. One test opens the
 * landscape activity directly, with landscape orientation set in the task's static options, and
 * checks the trays and a drop. The other goes from a Library card through the template chooser
 * dialog and replays the intent that Play starts. The after-step puts the options back to the
 * portrait defaults so later tests are unaffected.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.BillingRotator;
import com.ixvonix.lib.ChooseTemplateDialog;
import com.ixvonix.lib.ElementState;
import com.ixvonix.lib.OnOff;
import com.ixvonix.lib.PaintingTaskAdapter2;
import com.ixvonix.lib.PaintingTemplate;
import com.ixvonix.lib.ScreenOrientation;
import com.ixvonix.lib.TaskListPages;
import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/** The landscape board: its pieces wait in two trays beside the board and are dragged leftwards onto it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w640dp-h360dp-land")
public class JigsawLandscapeTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    @Test
    public void landscapeBoardFillsBothTrays() throws Exception {
        JigsawDataBase.INSTANCE = null;
        JigsawScreens.forgetBoard();
        JigsawTask.Companion.setTemplate(PaintingTemplate.TEMPLATE3x4);
        JigsawTask.Companion.setRotate(OnOff.FALSE);
        JigsawTask.Companion.setScreenOrientation(ScreenOrientation.LANDSCAPE);
        // The day's list must be loaded before the screen opens. The screen is built here directly
        // because openDailyBlackCat only builds the portrait activity.
        JigsawScreens.listTheDay();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JigsawLandscapeTaskActivity.class)
                .putExtra("extra_id", "blackcat01").putExtra("from", "daily");
        JigsawTaskActivity screen = Robolectric.buildActivity(JigsawLandscapeTaskActivity.class, intent).setup().get();
        JigsawScreens.await("the board shows", () -> screen.taskView.isReady() && !screen.elementViews.isEmpty());

        // The 12 pieces of the 3x4 template are split 6 and 6 between the two trays.
        assertEquals(6, screen.llWaitingArea1.getChildCount());
        assertEquals(6, screen.llWaitingArea2.getChildCount());
        BillingRotator border = null;
        // A border group from the second tray is picked so it can be dropped before any neighbour
        // is pinned.
        for (int i = 0; i < screen.llWaitingArea2.getChildCount(); i++) {
            BillingRotator view = (BillingRotator) screen.llWaitingArea2.getChildAt(i);
            if (view.getJigsawElementList().get(0).isBorder()) {
                border = view;
            }
        }
        // The landscape flag makes dragToBoard start the drag leftwards instead of upwards.
        assertTrue(border.landscape);
        JigsawScreens.dropInPlace(screen, border);
        assertEquals(ElementState.PINNED, border.getJigsawElementList().get(0).state);
        // Pinning the group removes it from its tray, leaving 5.
        assertEquals(5, screen.llWaitingArea2.getChildCount());
    }

    /** A landscape picture (task type 2) tapped in the Library: the chooser keeps landscape on, and Play opens the landscape board. */
    @Test
    public void landscapePictureOpensTheLandscapeBoard() throws Exception {
        JigsawDataBase.INSTANCE = null;
        // Registers free space for the app's files folder, so the Library can store the pictures
        // it lists.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 262144, 200000, 200000);
        PaintingTaskListActivity library = PaintingTaskListActivityTest.open(
                PaintingTaskListActivity.createLibraryIntent(RuntimeEnvironment.getApplication(), TaskListPages.KEY_ANIMAL));
        RecyclerView cards = PaintingTaskListActivityTest.cards(library);
        PaintingTaskAdapter2 pictures = PaintingTaskListActivityTest.shownCategory(library).taskAdapter;
        int row = 0;
        // Walks the adapter rows until the picture with id hauntedhse.
        while (!"hauntedhse".equals(pictures.getItem(row).getId())) {
            row++;
        }
        // Scrolling and then idling lays the row out, so it has a view holder to click.
        cards.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        cards.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The chooser is looked up by its tag on each poll; it must have its task bound and the
        // landscape box ticked.
        JigsawScreens.await("the chooser shows landscape", () -> chooser(library) != null && chooser(library).mTask != null
                && chooser(library).cbLandscape.isChecked());
        chooser(library).tvPlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals(JigsawLandscapeTaskActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is replayed into a new landscape screen to check which picture it
        // opens.
        JigsawTaskActivity screen = Robolectric.buildActivity(JigsawLandscapeTaskActivity.class, intent).setup().get();
        JigsawScreens.await("the board shows", () -> screen.taskView.isReady() && !screen.elementViews.isEmpty());
        // A height-to-width ratio of 0.75 means a board 4 units wide by 3 high.
        assertEquals(0.75f, screen.jigsawTask.getHeightWidthRatio(), 0f);
    }

    private static ChooseTemplateDialog chooser(PaintingTaskListActivity host) {
        // Returns null until the dialog has been added under the tag "choose_template".
        return (ChooseTemplateDialog) host.getSupportFragmentManager().findFragmentByTag("choose_template");
    }

    @After
    public void defaultOptions() throws Exception {
        // Resets the 6x6 template, rotation off and portrait orientation that the other tests open
        // the picture with.
        JigsawScreens.defaultOptions();
    }
}
