package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

/**
 * The current day for screens that show "today" (the Explorer's daily module): the time of the
 * last day change, published when created and again at each midnight while the view model lives.
 */
public final class DateTimeViewModel extends ViewModel {
    public final MutableLiveData<Long> dateTime = new MutableLiveData<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dayChange = new Runnable() {
        @Override
        public void run() {
            publish();
        }
    };

    public DateTimeViewModel() {
        publish();
    }

    public final LiveData<Long> getDateTime() {
        return dateTime;
    }

    /** Posts the current time and schedules the next post for the coming midnight. */
    public final void publish() {
        long now = System.currentTimeMillis();
        dateTime.setValue(now);
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(now);
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        handler.removeCallbacks(dayChange);
        handler.postDelayed(dayChange, midnight.getTimeInMillis() - now);
    }

    @Override
    protected void onCleared() {
        handler.removeCallbacks(dayChange);
    }
}
