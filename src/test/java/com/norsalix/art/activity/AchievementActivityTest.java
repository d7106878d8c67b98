package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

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

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * RW1: "Get" on a reached level of the achievement list (the row's button, through CardClickListener)
 * collects the level and adds its diamonds to the balance; a second tap on the collected level adds
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AchievementActivityTest {
    private final NewTaskTab achievement = NewTaskTab.INSTANCE;

    @Before
    public void setUp() {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        PaintingDataBase.instance = null;
        achievement.reset();
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        achievement.reset();
        if (PaintingDataBase.instance != null) {
            PaintingDataBase.instance.close();
        }
        PaintingDataBase.instance = null;
    }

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
}
