package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The puzzle screen's edge-first count as its edge-first button (EdgeFirstHintClickListener) and
 * the rewarded-ad callbacks use it: the count is EdgeFirstCountViewModel's shared one (kept in
 * "prefEdgeFirstCount", 3 to start); noHint carries a "no edge-first hint left" notice to the screen.
 */
public final class EdgeFirstViewModel extends AndroidViewModel {
    private final EdgeFirstCountViewModel counts;
    public final LiveData<Integer> hintCount;
    /** The number of hints that were missing when the player asked (the screen tells the player). */
    public final MutableLiveData<Integer> noHint = new MutableLiveData<>();

    public EdgeFirstViewModel(Application application) {
        super(application);
        counts = new EdgeFirstCountViewModel(application);
        hintCount = counts.countLiveData;
    }

    public final void setHintCount(int count) {
        counts.setCount(count);
    }

    public final void increment(int count) {
        counts.increment(count);
    }

    public final void notifyNoHint(int missing) {
        noHint.setValue(missing);
    }
}
