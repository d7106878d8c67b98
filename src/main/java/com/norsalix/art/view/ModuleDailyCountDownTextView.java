/*
 * A timer text that shows the hours, minutes and seconds left in the current day as HH:MM:SS. The
 * text is rebuilt on each call from the device clock in the default time zone, so it keeps no
 * state of its own.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvonix.lib.TimerTextView;

import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleDailyCountDownTextView extends TimerTextView {
    public ModuleDailyCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ModuleDailyCountDownTextView(Context context) {
        this(context, null, 0);
    }

    public ModuleDailyCountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public long getIntervalInSec() {
        return 1000L;
    }

    @Override
    public String getTextToShow() {
        // 隔天凌晨刷新
        final Calendar calendar = Calendar.getInstance();
        // Each part counts down to 23:59:59. At 14:05:30 it gives hours 9, minutes 54 and seconds
        // 29, which reads "09:54:29". At 23:59:59 it shows "00:00:00".
        final int seconds = 59 - calendar.get(Calendar.SECOND);
        final int minutes = 59 - calendar.get(Calendar.MINUTE);
        final int hours = 23 - calendar.get(Calendar.HOUR_OF_DAY);
        // Values below 10 get a leading zero, so every field stays two digits wide. For example, 7
        // becomes "07".
        final String secondsStr = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        final String minutesStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        final String hoursStr = hours < 10 ? "0" + hours : String.valueOf(hours);
        return hoursStr + ":" + minutesStr + ":" + secondsStr;
    }
}
