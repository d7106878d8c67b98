/*
 * Inflates layout_module_daily_item in a bare activity and checks that its countdown field is a
 * ModuleDailyCountDownTextView. The field must fill itself with HH:MM:SS text within three seconds
 * of the time left until local midnight.
 */
package com.norsalix.art.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.free.jigsaw.puzzles.games.halloween.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/** The Explorer's daily module row counts down to the next day's pictures (local midnight), ticking on its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModuleDailyCountDownTextViewTest {
    @Test
    public void dailyRowShowsTheTimeLeftUntilMidnight() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        activity.setContentView(R.layout.layout_module_daily_item);
        TextView countdown = activity.findViewById(R.id.tv_countdown_time_value);
        assertTrue(countdown instanceof ModuleDailyCountDownTextView);

        // Waits up to 1500 rounds of 20 ms, about 30 seconds. Each round drains the main looper so
        // the view's posted updates run, and the loop stops once the text is non-empty.
        for (int i = 0; i < 1500 && countdown.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String text = countdown.getText().toString();
        assertTrue(text, text.matches("\\d\\d:\\d\\d:\\d\\d"));
        Calendar now = Calendar.getInstance();
        // Counts seconds left up to 23:59:59. For example, at 22:30:00 this gives 86399 − 81000 =
        // 5399, shown as 01:29:59.
        int left = 24 * 3600 - 1 - (now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND));
        String[] parts = text.split(":");
        int shown = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
        // Three seconds of slack covers the gap between the view's last update and this reading of
        // the clock.
        assertTrue(text + " vs " + left, Math.abs(shown - left) <= 3);
        controller.pause().stop().destroy();
    }
}
