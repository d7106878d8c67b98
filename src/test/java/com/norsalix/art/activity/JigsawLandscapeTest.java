package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.BillingRotator;
import com.ixvonix.lib.ElementState;
import com.ixvonix.lib.OnOff;
import com.ixvonix.lib.PaintingTemplate;
import com.ixvonix.lib.ScreenOrientation;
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
        JigsawScreens.listTheDay();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JigsawLandscapeTaskActivity.class)
                .putExtra("extra_id", "blackcat01").putExtra("from", "daily");
        JigsawTaskActivity screen = Robolectric.buildActivity(JigsawLandscapeTaskActivity.class, intent).setup().get();
        JigsawScreens.await("the board shows", () -> screen.taskView.isReady() && !screen.elementViews.isEmpty());

        assertEquals(6, screen.llWaitingArea1.getChildCount());
        assertEquals(6, screen.llWaitingArea2.getChildCount());
        BillingRotator border = null;
        for (int i = 0; i < screen.llWaitingArea2.getChildCount(); i++) {
            BillingRotator view = (BillingRotator) screen.llWaitingArea2.getChildAt(i);
            if (view.getJigsawElementList().get(0).isBorder()) {
                border = view;
            }
        }
        assertTrue(border.landscape);
        JigsawScreens.dropInPlace(screen, border);
        assertEquals(ElementState.PINNED, border.getJigsawElementList().get(0).state);
        assertEquals(5, screen.llWaitingArea2.getChildCount());
    }

    @After
    public void defaultOptions() throws Exception {
        JigsawScreens.defaultOptions();
    }
}
