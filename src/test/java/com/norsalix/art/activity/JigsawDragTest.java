/*
 * Plays the puzzle board end to end under Robolectric with native graphics. It moves piece groups
 * with synthetic touch and drag events, then checks piece states, the progress bar and the
 * activities started afterwards. Each test starts from a forgotten board with a 3x4 template and
 * rotation off, set through the task's static options. The after-step waits for shared lists and
 * restores the default options so later tests open the picture the usual way. The JigsawScreens
 * helpers keep the activity controller that the finishing test pauses.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.BillingRotator;
import com.ixvonix.lib.ElementState;
import com.ixvonix.lib.JigsawElement;
import com.ixvonix.lib.ModuleEventResource;
import com.ixvonix.lib.OnOff;
import com.ixvonix.lib.PaintingTemplate;
import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The puzzle board as the user plays it: piece groups are dragged from the tray onto the board,
 * where a group dropped on its place snaps and is pinned and a wrong drop stays floating; a turned
 * piece is refused until turned back; the board pans and zooms with its floating pieces; the last
 * piece opens the coin bonus, then the finished screen; a saved board reopens as it was left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigsawDragTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    @Before
    public void freshPuzzle() throws Exception {
        // Clearing the database singleton lets the next getInstance build one for this test's
        // application instead of reusing an earlier test's.
        JigsawDataBase.INSTANCE = null;
        // forgetBoard waits out earlier saves, then deletes the saved board, so openBoard starts
        // with every piece in the tray.
        JigsawScreens.forgetBoard();
        // A 3x4 template gives the 12 pieces the tests count on.
        JigsawTask.Companion.setTemplate(PaintingTemplate.TEMPLATE3x4);
        JigsawTask.Companion.setRotate(OnOff.FALSE);
    }

    @After
    public void defaultOptions() throws Exception {
        // A list still loading when the test ends would lose its answer with this test's looper,
        // so lists are awaited before the options are reset.
        JigsawScreens.awaitListsAnswered();
        JigsawScreens.defaultOptions();
    }

    /**
     * Lists all pieces, each half in element-list order: border pieces first, then inner ones. For
     * 3x4 that is 10 border pieces ahead of the (3-2)*(4-2) = 2 inner ones.
     */
    private static List<JigsawElement> borderFirst(JigsawTaskActivity screen) {
        List<JigsawElement> order = new ArrayList<>();
        for (JigsawElement element : screen.jigsawTask.getJigsawElementList().elementList) {
            if (element.isBorder()) {
                order.add(element);
            }
        }
        for (JigsawElement element : screen.jigsawTask.getJigsawElementList().elementList) {
            if (!element.isBorder()) {
                order.add(element);
            }
        }
        return order;
    }

    @Test
    public void draggedPiecesSnapInPlaceAndTheLastOpensCoinBonusThenFinished() throws Exception {
        JigsawTaskActivity screen = JigsawScreens.openBoard();
        List<JigsawElement> order = borderFirst(screen);
        // 12 is 3 columns times 4 rows.
        assertEquals(12, order.size());

        // A wrong drop: the group leaves the tray and floats on the board.
        BillingRotator first = JigsawScreens.groupOf(screen, order.get(0));
        // Offsetting the drop 600 board units right and down from the group's target keeps it off
        // its place, so it cannot snap.
        JigsawScreens.dragToBoard(screen, first, first.getTargetLeftTopPoint().x + 600, first.getTargetLeftTopPoint().y + 600);
        // Being reparented to clContainer is what marks a group as floating on the board rather
        // than waiting in the tray.
        assertSame(screen.clContainer, first.getParent());
        assertEquals(ElementState.FLOATING, order.get(0).state);
        // The progress bar counts pinned pieces, so a floating drop leaves it at 0.
        assertEquals(0, screen.progressBar.getProgress());

        // Dragged again onto its place it snaps: pinned, gone from the screen, counted.
        JigsawScreens.dropInPlace(screen, first);
        assertEquals(ElementState.PINNED, order.get(0).state);
        // groupOf searches elementViews, so a pinned group can no longer be found through it.
        assertFalse(screen.elementViews.contains(first));
        assertEquals(1, screen.progressBar.getProgress());

        // An inner piece snaps only beside a pinned neighbour; here every border piece is in first.
        for (JigsawElement element : order.subList(1, order.size())) {
            JigsawScreens.dropInPlace(screen, JigsawScreens.groupOf(screen, element));
            // The element id is the failure message, naming the piece that did not snap.
            assertEquals(element.elementId, ElementState.PINNED, element.state);
        }
        // The coin bonus is started for result only once the board is saved, so the test polls for
        // it instead of checking at once.
        JigsawScreens.await("the board is saved", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult coinBonus = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CoinBonusActivity.class.getName(), coinBonus.intent.getComponent().getClassName());
        assertEquals(12, coinBonus.intent.getIntExtra("jigsawPieces", 0));
        // The reward passed on equals the template's colour count.
        assertEquals(PaintingTemplate.TEMPLATE3x4.getColorCount(), coinBonus.intent.getIntExtra("rewardCount", 0));
        assertEquals("Done", JigsawScreens.savedBoard().status);

        // An event shown elsewhere (its group may now be finished) is read again once the finished puzzle is left.
        ModuleEventResource event = new ModuleEventResource("module_spooky_event");
        // Waiting for the first read to end means a later loading value of true can only come from
        // a new read.
        JigsawScreens.await("the event is read", () -> !event.eventLiveData.getValue().isLoading());
        List<Boolean> loading = new ArrayList<>();
        event.eventLiveData.observeForever(resource -> loading.add(resource.isLoading()));
        AppContainer.moduleEventCaches.put(event.moduleKey, event);
        // Returning RESULT_OK from the coin bonus is what moves on to the finished screen and
        // finishes this one.
        shadowOf(screen).receiveResult(coinBonus.intent, Activity.RESULT_OK, null);
        assertEquals(TaskFinishedWithRecommendListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The re-read is awaited only after the finishing screen is paused through the controller
        // that openDailyBlackCat kept.
        JigsawScreens.controller.pause();
        JigsawScreens.await("the event is read again", () -> loading.contains(true));
        // Taken out of the shared cache so the event cannot reach later tests.
        AppContainer.moduleEventCaches.remove(event.moduleKey);
    }

    /** The coin bonus turned (recreated) before it closes counts the puzzle's pieces toward the bonus once. */
    @Test
    public void coinBonusRecreatedCountsThePuzzlesPiecesOnce() throws Exception {
        // Builds the coin bonus straight from an intent; the diamond extra is copied from the
        // current preference value.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, CoinBonusActivity.class)
                .putExtra("jigsawPieces", 12)
                .putExtra("rewardCount", 12)
                .putExtra("diamondCount", context.getSharedPreferences("misc_prefs", 0).getInt("prefDiamondCount", 0));
        ActivityController<CoinBonusActivity> bonus = Robolectric.buildActivity(CoinBonusActivity.class, intent).setup();
        // Recreating before closing is the turn case: counting the pieces on both instances would
        // store 24 instead of the asserted 12.
        bonus.recreate();
        bonus.pause().stop().destroy();
        assertEquals(12, context.getSharedPreferences("misc_prefs", 0).getInt("prefDailyQuestLevelBonusRewardPieces", 0));
    }

    @Test
    public void aTurnedPieceIsRefusedUntilTurnedBack() throws Exception {
        // Rotation is switched on before opening, so the pieces start turned and the rotate hint
        // is shown.
        JigsawTask.Companion.setRotate(OnOff.TRUE);
        JigsawTaskActivity screen = JigsawScreens.openBoard();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_rotate_hint).getVisibility());
        JigsawElement corner = borderFirst(screen).get(0);
        BillingRotator group = JigsawScreens.groupOf(screen, corner);

        // Pieces start turned at random; a tap turns a quarter clockwise.
        int start = group.getRotateDirection().cwDegree;
        tap(group);
        // Worked case: a group at 270 degrees goes to (270 + 90) % 360 = 0.
        assertEquals((start + 90) % 360, group.getRotateDirection().cwDegree);
        // If that tap happened to leave it upright, one more tap turns it again, so the drop is
        // made with a turned piece.
        if (group.getRotateDirection().cwDegree == 0) {
            tap(group);
        }
        JigsawScreens.dropInPlace(screen, group);
        assertEquals(ElementState.FLOATING, corner.state);

        // Turned on round to upright, on the board: it is tried again and now snaps.
        while (group.getRotateDirection().cwDegree != 0) {
            tap(group);
        }
        JigsawScreens.await("the upright piece snaps", () -> corner.state == ElementState.PINNED);
        assertFalse(screen.elementViews.contains(group));
    }

    @Test
    public void boardPansAndZoomsWithItsFloatingPieces() throws Exception {
        JigsawTaskActivity screen = JigsawScreens.openBoard();
        BillingRotator group = JigsawScreens.groupOf(screen, borderFirst(screen).get(0));
        JigsawScreens.dragToBoard(screen, group, 900, 700);
        float before = screen.taskView.getScale();

        // Two fingers spread apart: the board zooms in, the floating group zooms with it.
        pinch(screen.taskView, 100, 300);
        float zoomed = screen.taskView.getScale();
        assertTrue(zoomed > before * 1.5f);
        // The floating group's zoom must track the board's scale to within 0.0001.
        assertEquals(zoomed, group.zoom, 0.0001f);
        // A second of looper time lets the toolbar's collapse run before its translation is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue("the toolbar collapsed", screen.collapsingToolbar.getTranslationY() < 0);

        // One finger drags the board: the group stays on its board point.
        long now = SystemClock.uptimeMillis();
        // The finger moves from (200, 200) to (120, 140), a pan of 80 px left and 60 px up in view
        // coordinates.
        screen.taskView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
        screen.taskView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150, 160, 0));
        screen.taskView.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 120, 140, 0));
        screen.taskView.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 120, 140, 0));
        // After the pan, the group's translation must match where its board point now maps on
        // screen, within 1 px, while its board x stays 900 within 2.
        PointF onScreen = screen.taskView.sourceToViewCoord(group.getCurrentPosition().x, group.getCurrentPosition().y);
        assertEquals(onScreen.x, group.getTranslationX(), 1f);
        assertEquals(onScreen.y, group.getTranslationY(), 1f);
        assertEquals(900, group.getCurrentPosition().x, 2);
    }

    @Test
    public void aSavedBoardReopensWithItsPiecesWhereTheyWere() throws Exception {
        JigsawTaskActivity screen = JigsawScreens.openBoard();
        List<JigsawElement> order = borderFirst(screen);
        // One group is pinned and one floats at board point (1000, 800), so the saved board should
        // hold one floating entry.
        JigsawScreens.dropInPlace(screen, JigsawScreens.groupOf(screen, order.get(0)));
        JigsawScreens.dragToBoard(screen, JigsawScreens.groupOf(screen, order.get(1)), 1000, 800);
        // Finishing, then pausing, stopping and destroying the screen runs the save made on
        // leaving.
        screen.finish();
        JigsawScreens.controller.pause().stop().destroy();
        // The save ends on the screen's side too: the task may be saved again and its loader is let go.
        JigsawScreens.await("the board is saved", () -> {
            JigsawExecuteState saved = JigsawScreens.savedBoard();
            // The wait also needs blackcat01 gone from pendingDeletions and taskResources, so
            // reopening builds a new loader from the saved board.
            return saved != null && saved.floating.size() == 1 && !AppContainer.pendingDeletions.contains("blackcat01")
                    && !AppContainer.taskResources.containsKey("blackcat01");
        });

        JigsawTaskActivity reopened = JigsawScreens.openBoard();
        for (JigsawElement element : reopened.jigsawTask.getJigsawElementList().elementList) {
            // Each piece must be pinned exactly when it is the one dropped in place before
            // leaving.
            assertEquals(element.elementId.equals(order.get(0).elementId), element.state == ElementState.PINNED);
        }
        BillingRotator floating = null;
        for (BillingRotator view : reopened.elementViews) {
            // The loop keeps the last view for which hasNonLinearParent holds; the assertions
            // expect that to be the floating group.
            if (view.hasNonLinearParent()) {
                floating = view;
            }
        }
        assertNotNull(floating);
        assertEquals(order.get(1).elementId, floating.getJigsawElementList().get(0).elementId);
        assertEquals(1000, floating.getCurrentPosition().x, 2);
        assertEquals(800, floating.getCurrentPosition().y, 2);
        // 12 pieces, minus one pinned and one floating, leave 10 in the tray.
        assertEquals(10, reopened.llWaitingArea1.getChildCount());
    }

    /**
     * Waits until the group is drawn at its size, sends a down and an up at (5, 5) 30 ms apart,
     * then idles the looper so whatever the tap posted runs.
     */
    private static void tap(BillingRotator view) throws InterruptedException {
        JigsawScreens.awaitDrawn(view);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two fingers on the view, from startGap apart to endGap apart around (160, 200). */
    private static void pinch(View view, float startGap, float endGap) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160 - startGap / 2, 200, 0));
        // Each row pairs a finger gap with the action sent at that gap; the action is stored as a
        // float and cast back when the event is built.
        float[][] steps = {{startGap, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)},
                {(startGap + endGap) / 2, MotionEvent.ACTION_MOVE}, {endGap, MotionEvent.ACTION_MOVE},
                {endGap, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)}};
        int t = 0;
        for (float[] step : steps) {
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].x = 160 - step[0] / 2;
            coords[0].y = 200;
            coords[1].x = 160 + step[0] / 2;
            coords[1].y = 200;
            // Each step comes 20 ms after the one before, so event times keep increasing.
            t += 20;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + t, (int) step[1], 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
        }
        // The final up lands where the first finger was last, at 160 - endGap / 2.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + t + 20, MotionEvent.ACTION_UP, 160 - endGap / 2, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
