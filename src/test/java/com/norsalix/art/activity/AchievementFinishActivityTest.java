package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AchievementListAdapter;
import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.NewTaskTab;
import com.norsalix.art.database.PaintingDataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.HashSet;

/**
 * RW2: an achievement whose level is reached opens its finish screen from the achievement list;
 * the double-reward ad never fills (the reward-fail toast, nothing granted) and Claim collects the
 * level and grants its reward (the "New" painting achievement pays 4 diamonds for level 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AchievementFinishActivityTest {
    private final NewTaskTab achievement = NewTaskTab.INSTANCE;

    @Before
    public void setUp() {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        PaintingDataBase.instance = null;
        achievement.reset();
        // Frames come only as the clock moves, so the screen's running animators (the pulsing
        // double-reward button) advance with it instead of asking for frames forever at one instant.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        achievement.reset();
        // The achievement's writes run on the single scheduler: they end before the database closes
        // (a close racing the database's opening there deadlocks).
        io.reactivex.Completable.complete().subscribeOn(com.ixvonix.lib.SchedulerHolder.singleScheduler).blockingAwait();
        if (PaintingDataBase.instance != null) {
            PaintingDataBase.instance.close();
        }
        PaintingDataBase.instance = null;
    }

    @Test
    public void reachedLevelOpensFinishScreenAndClaimGrantsItsDiamonds() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putInt("prefDiamondCount", 10).commit();
        // Three pictures of the New list painted: level 1 of 8 reached, nothing collected yet.
        achievement.setAchieveDataSet(new HashSet<>(Arrays.asList("a", "b", "c")));

        AchievementActivity list = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        list.achievementAdapter.getListener().onAchievementDetail(achievement);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(AchievementFinishActivity.class.getName(), opened.getComponent().getClassName());

        AchievementFinishActivity screen = Robolectric.buildActivity(AchievementFinishActivity.class, opened).setup().get();
        assertEquals(achievement, screen.achievement);
        assertEquals(app.getString(R.string.achievement_finish_get_hint_animation, 4), screen.tvRewardText.getText().toString());

        // Double reward: no ad is ever ready, so after the 7 s wait the user is told and gets nothing.
        screen.clDoubleRewardBtn.performClick();
        assertEquals(View.VISIBLE, screen.loadingAdView.getVisibility());
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(View.GONE, screen.loadingAdView.getVisibility());
        assertEquals(app.getString(R.string.toast_message_reward_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(10, screen.diamondViewModel.getDiamondCount());

        screen.tvClaimButton.performClick();
        assertEquals(1, achievement.getCollectedLevel());
        assertEquals(14, screen.diamondViewModel.getDiamondCount());
        assertEquals("+4", screen.tvDiamondRewardNotifyView.getText().toString());
        assertFalse(screen.isFinishing());
        // The "+4" flies to the balance, then the screen closes.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("still open, +N at scale " + screen.tvDiamondRewardNotifyView.getScaleX(), screen.isFinishing());
    }

    /** RW1: "Get" on a reached level of the list (CardClickListener) adds its diamonds once. */
    @Test
    public void getOnReachedLevelAddsItsDiamondsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putInt("prefDiamondCount", 10).commit();
        // Three pictures of the New list painted: level 1 reached, worth 4 diamonds.
        achievement.setAchieveDataSet(new HashSet<>(Arrays.asList("a", "b", "c")));

        AchievementActivity screen = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        assertTrue(PaintingTaskListActivityTest.runUntil(() -> screen.achievementAdapter.achievements.contains(achievement)));
        int row = screen.achievementAdapter.achievements.indexOf(achievement) + 1;
        screen.rvAchievementList.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        AchievementListAdapter.AchievementViewHolder holder =
                (AchievementListAdapter.AchievementViewHolder) screen.rvAchievementList.findViewHolderForAdapterPosition(row);
        assertTrue(holder.getHintLayout().isEnabled());

        holder.getHintLayout().performClick();
        assertEquals(1, achievement.getCollectedLevel());
        assertEquals(14, screen.diamondViewModel.getDiamondCount());
        assertEquals("14", String.valueOf(screen.diamondViewModel.diamondCount.getValue()));
        assertEquals("+4", screen.tvDiamondRewardNotifyView.getText().toString());

        holder.getHintLayout().performClick();
        assertEquals(1, achievement.getCollectedLevel());
        assertEquals(14, screen.diamondViewModel.getDiamondCount());
    }

    /** The list lights one star per level collected, and the next one once its target is painted. */
    @Test
    public void reachedSecondLevelLightsTwoStars() throws Exception {
        // Six pictures of the New list painted (targets 3, 6, 9, ...), level 1 collected.
        achievement.setAchieveDataSet(new HashSet<>(Arrays.asList("a", "b", "c", "d", "e", "f")));
        achievement.setCollectedLevel(1);

        AchievementActivity screen = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        assertTrue(PaintingTaskListActivityTest.runUntil(() -> screen.achievementAdapter.achievements.contains(achievement)));
        int row = screen.achievementAdapter.achievements.indexOf(achievement) + 1;
        screen.rvAchievementList.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        AchievementListAdapter.AchievementViewHolder holder =
                (AchievementListAdapter.AchievementViewHolder) screen.rvAchievementList.findViewHolderForAdapterPosition(row);
        assertTrue(holder.getStarViews().get(1).isActivated());
        assertFalse(holder.getStarViews().get(2).isActivated());
    }
}
