/*
 * Opens the daily detail screen with a tag, key, title and description in its intent. It waits
 * until the adapter holds pictures served for that key, then checks their ids in order, that the
 * list shows and the empty view is hidden, and the title's text and colour.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.PaintingTaskAdapter2;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** DM2: a daily card with several pictures opens its own screen listing them, from the content server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyDetailActivityTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    @Test
    public void multiPictureCardListsItsPicturesUnderItsTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyDetailActivity.class)
                .putExtra("extra_daily_tag", 2)
                .putExtra("extra_daily_key", "daily_20261202")
                .putExtra("extra_daily_title", "Night sky")
                .putExtra("extra_daily_description", "Ghosts and the moon");
        DailyDetailActivity screen = Robolectric.buildActivity(DailyDetailActivity.class, intent).setup().get();

        PaintingTaskAdapter2 adapter = screen.paintingTaskAdapter;
        // The wait ends at the first nonzero count or after about 30 s. On a timeout the count
        // stays 0 and the id assertion below fails on an empty list.
        for (int i = 0; i < 3000 && adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(adapter.getItem(i).getId());
        }
        // List equality compares in order, so this checks the order of the pictures as well as
        // which ones came.
        assertEquals(Arrays.asList("ghostnight", "moonjigsaw"), ids);
        assertEquals(View.VISIBLE, screen.taskList.getVisibility());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        assertEquals("Night sky", screen.titleView.getText().toString());
        // Compares the colour the title actually draws with the resolved colour resource.
        assertEquals(ContextCompat.getColor(screen, R.color.daily_new_title_text_color), screen.titleView.getCurrentTextColor());
    }
}
