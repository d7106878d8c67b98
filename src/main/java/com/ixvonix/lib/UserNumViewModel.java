package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The number of users (the event screens' "n people are painting"): fetched once, when first read. */
public final class UserNumViewModel extends AndroidViewModel {
    public final Lazy<LiveData<Integer>> userNum = LazyKt.lazy(() -> new UserNumTracker().userNum);

    public UserNumViewModel(Application application) {
        super(application);
    }
}
