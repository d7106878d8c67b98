package com.norsalix.art.activity;

import static com.norsalix.art.activity.TaskFinishedReplayTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.CoinStoreDialog;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.PaintingTaskAdapter2;
import com.ixvonix.lib.Resource;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

/**
 * FS9: the finished screen with recommendations, opened with the extras a finished jigsaw sends:
 * the picture replays (a tap stops it, another replays it), the grid lists the server's recommendations, a card opens the next
 * picture's chooser and its Play that picture's puzzle screen (no second chooser), the diamond button opens the diamond store and Continue leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskFinishedRecommendListTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    @Before
    public void deviceWithStorageAndMemory() {
        new TaskFinishedReplayTest().deviceWithStorageAndMemory();
    }

    @Test
    public void replaysListsRecommendationsAndTheirActionsWork() throws Exception {
        MutableLiveData<Resource<PaintingTaskBriefList>> day = AppContainer.Statics.getPaintingTaskListLiveData("daily_20261203");
        await("the day's list loads", () -> day.getValue() != null && day.getValue().status == LoadState.SUCCESS);
        Intent intent = TaskFinishedWithRecommendListActivity.newIntent(RuntimeEnvironment.getApplication(), "blackcat01", "daily", 0, false);
        TaskFinishedWithRecommendListActivity screen = Robolectric.buildActivity(TaskFinishedWithRecommendListActivity.class, intent).setup().get();

        await("the replay starts", () -> screen.painter != null && screen.currentIndex > 0);
        // The screen's animations move the clock on by frames, so the replay may be far on already: it is let end
        // (about 3.3 s), and the finished picture shows still.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertFalse(screen.isAnimatingPreview);
        assertEquals(screen.executedSections.size(), screen.currentIndex);
        // a tap on the still picture replays it from the start; a tap during the replay stops it and shows the finished picture
        screen.previewAnimationImage.performClick();
        assertTrue(screen.isAnimatingPreview);
        await("the replay starts over", () -> screen.currentIndex > 1);
        screen.previewAnimationImage.performClick();
        assertFalse(screen.isAnimatingPreview);
        int stoppedAt = screen.currentIndex;
        await("the finished picture shows", () -> screen.finishedBitmapRef != null
                && ((BitmapDrawable) screen.previewAnimationImage.getDrawable()).getBitmap() == screen.finishedBitmapRef.get());
        assertEquals(stoppedAt, screen.currentIndex);

        PaintingTaskAdapter2 adapter = screen.recommendAdapter;
        await("the recommendations are listed", () -> adapter.getItemCount() > 0);
        PaintingTaskBrief card = adapter.getItem(0);
        assertFalse("blackcat01".equals(card.getId()));

        RecyclerView grid = screen.findViewById(R.id.rv_recommend);
        await("the card is shown", () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("the chooser opens", () -> screen.getSupportFragmentManager().findFragmentByTag("choose_template") != null
                && screen.getSupportFragmentManager().findFragmentByTag("choose_template").getView() != null);
        DialogFragment chooser = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("choose_template");
        assertEquals(card.getId(), chooser.requireArguments().getString("key_id"));
        // Play opens the card's puzzle screen at once: no second chooser
        chooser.requireView().findViewById(R.id.tv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("choose_template"));
        Intent puzzle = shadowOf(screen).getNextStartedActivity();
        assertEquals(JigsawTaskActivity.class.getName(), puzzle.getComponent().getClassName());
        assertEquals(card.getId(), puzzle.getStringExtra("extra_id"));
        assertEquals("finished_recommend", puzzle.getStringExtra("from"));

        screen.findViewById(R.id.cl_diamond_add_container).performClick();
        await("the diamond store opens", () -> screen.getSupportFragmentManager().findFragmentByTag(CoinStoreDialog.TAG) != null);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(CoinStoreDialog.TAG));

        screen.findViewById(R.id.tv_continue).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A recommend card's unlock ad (not through Max) watched and closed: the card's picture opens, with its chooser. */
    @Test
    public void closingAWatchedUnlockAdOpensTheCard() throws Exception {
        Intent intent = TaskFinishedWithRecommendListActivity.newIntent(RuntimeEnvironment.getApplication(), "blackcat01", "daily", 0, false);
        TaskFinishedWithRecommendListActivity screen = Robolectric.buildActivity(TaskFinishedWithRecommendListActivity.class, intent).setup().get();
        PaintingTaskBrief card = new PaintingTaskBrief();
        card.setId("ghostnight");
        new AdLoadCallback(screen, new RecommendCardClickHandler(screen), card).onClose();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("choose_template");
        assertNotNull(chooser);
        assertEquals("ghostnight", chooser.requireArguments().getString("key_id"));
    }
}
