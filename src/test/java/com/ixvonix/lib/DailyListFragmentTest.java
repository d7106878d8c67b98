/*
 * Hosts DailyListFragment in a bare FragmentActivity while the AppOnContentServer rule points the
 * app at the content server. The test polls until the list has laid out rows, finds the card whose
 * key is daily_20261202, clicks its row and reads the intent the click started. That intent must
 * name DailyDetailActivity and carry the card's key, tag and title as extras.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** DM1: the Daily tab lists the day cards of the content server; a card of several pictures opens their screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyListFragmentTest {
    /**
     * The rule puts the app on the content server around each test, so the fragment's load reaches
     * the server's day cards.
     */
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    @Test
    public void tappingACardOfSeveralPicturesOpensItsDetailScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added, because adding it inflates its views with
        // this activity's theme.
        host.setTheme(R.style.AppTheme);
        DailyListFragment fragment = new DailyListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.dailyListView;
        // Polls for up to 3000 rounds of 10 ms (about 30 s). Each round idles the main looper to
        // deliver loaded data, then measures and lays out the list by hand so the RecyclerView
        // creates child views; it stops once two rows exist.
        for (int i = 0; i < 3000 && list.getChildCount() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
        }
        DailyListAdapter2 adapter = (DailyListAdapter2) list.getAdapter();
        // Row 0 is the date header; the server's three day cards follow.
        assertEquals(3, adapter.getCurrentList().size());
        int position = -1;
        for (int i = 0; i < adapter.getCurrentList().size(); i++) {
            DailyItem item = adapter.getCurrentList().get(i);
            if ("daily_20261202".equals(item.getKey())) {
                // Adapter positions are shifted by one for the header row, so the card at list
                // index 1 sits at adapter position 2.
                position = i + 1;
            }
        }
        // The view holder exists only if the layout pass above created a row at that position.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DailyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("daily_20261202", next.getStringExtra("extra_daily_key"));
        assertEquals(2, next.getIntExtra("extra_daily_tag", 0));
        assertEquals("Night sky", next.getStringExtra("extra_daily_title"));
    }
}
