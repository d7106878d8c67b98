package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.TaskListContainerFragment;
import com.ixvonix.lib.MyWorksFragment;
import com.ixvonix.lib.TaskListPages;
import com.ixvonix.lib.UgcFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.SharedContentServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * ST8/AD5: after one opened picture, a later Library card shows the watch-ad dialog; it counts down
 * while the unlock ad loads (none fills here), offers "unlock all" (the subscription page, billing
 * unpaid), and ends in the no-video toast.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchAdUnlockTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SharedContentServer.start();
    }

    @Before
    public void setUp() {
        TaskListContainerFragment.currentTabIndex = -1;
        // Frames come only as the clock moves: the dialog's 8 s spinner would otherwise ask for
        // frames that each move the clock on, running the whole countdown within one idle.
        ShadowChoreographer.setPaused(true);
    }

    private static Fragment tapCard(PaintingTaskListActivity activity, RecyclerView cards, int position, String tag) throws InterruptedException {
        cards.getChildAt(position).performClick();
        PaintingTaskListActivityTest.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void laterCardsShowTheCountingWatchAdDialog() throws Exception {
        PaintingTaskListActivity activity = PaintingTaskListActivityTest.open(
                PaintingTaskListActivity.createLibraryIntent(RuntimeEnvironment.getApplication(), TaskListPages.KEY_ANIMAL));
        RecyclerView cards = PaintingTaskListActivityTest.cards(activity);
        tapCard(activity, cards, 0, "choose_template").getView().findViewById(R.id.tv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JigsawTaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Second card: the dialog waits for the ad, counting down; "unlock all" opens the subscription page.
        Fragment dialog = tapCard(activity, cards, 1, "watch_ad_to_unlock");
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        View view = dialog.getView();
        assertTrue(dialog.isAdded());
        assertEquals("6", ((TextView) view.findViewById(R.id.tv_loading_countdown)).getText().toString());
        assertEquals(activity.getString(R.string.watch_ad_loading), ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(view.findViewById(R.id.cl_watch_ad).isEnabled());
        assertNull(ShadowToast.getLatestToast());
        view.findViewById(R.id.cl_unlock_all).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HalloweenPromotionActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("unlock_all", page.getStringExtra("from"));
        assertFalse(dialog.isAdded());

        // Third card: no ad fills within the 8 s, so the dialog ends in the no-video toast.
        dialog = tapCard(activity, cards, 2, "watch_ad_to_unlock");
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        assertTrue(dialog.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.toast_message_unlock_fail_try_again), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isAdded());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void communityCardsPlayShowsTheWatchAdDialog() throws Exception {
        PaintingTaskListActivity activity = PaintingTaskListActivityTest.open(PaintingTaskListActivity.createIntent(RuntimeEnvironment.getApplication()));
        activity.tabLayout.getTabAt(PaintingTaskListActivity.PAGE_UGC).select();
        MyWorksFragment community = (MyWorksFragment) activity.getPageFragment(PaintingTaskListActivity.PAGE_UGC);
        PaintingTaskListActivityTest.runUntil(() -> community.pagerAdapter.fragments.get(community.pager.getCurrentItem()) instanceof UgcFragment
                && ((UgcFragment) community.pagerAdapter.fragments.get(community.pager.getCurrentItem())).ugcRecyclerView.getChildCount() > 0);
        UgcFragment page = (UgcFragment) community.pagerAdapter.fragments.get(community.pager.getCurrentItem());
        PaintingTaskBrief task = page.ugcListAdapter.getItem(0);

        // A card's tap shows its preview; Play asks for the unlock ad, which has not loaded.
        tapCard(activity, page.ugcRecyclerView, 0, "ugc_preview").getView().findViewById(R.id.tv_progress).performClick();
        PaintingTaskListActivityTest.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
        assertTrue(dialog.isAdded());
        dialog.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock"));

        // The list's onItemClick (cards that are not jigsaws) reads the task's stored state first, then asks the same.
        page.itemListener.onItemClick(task);
        PaintingTaskListActivityTest.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock").isAdded());
    }
}
