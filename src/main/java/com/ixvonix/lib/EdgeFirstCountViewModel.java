/*
 * View model that exposes a count as LiveData. The field initializers fetch the holder's edgeCount
 * through EdgeFirstCountInitializer, and increment and setCount update both the stored preference
 * and that same LiveData object.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class EdgeFirstCountViewModel extends AndroidViewModel {
    public final Lazy countLazy = LazyKt.lazy(EdgeFirstCountInitializer.INSTANCE);
    /**
     * Forces the lazy at construction, so this is the very object that setCount posts to.
     */
    public final LiveData<Integer> countLiveData = (MutableLiveData) countLazy.getValue();

    public EdgeFirstCountViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
    }

    public final void increment(int i) {
        int flags = BillingFeatureFlags.flags;
        Integer num = (Integer) this.countLiveData.getValue();
        // No value yet counts as 0.
        if (num == null) {
            num = Integer.valueOf(0);
        }
        setCount(num.intValue() + i);
    }

    public final void setCount(int i) {
        AppRepository repository = AppRepository.INSTANCE;
        // Negative counts are dropped silently: with 5 stored, increment(-10) computes -5 and
        // changes nothing.
        if (i >= 0) {
            EdgeCountHolder holder = (EdgeCountHolder) AppRepository.edgeFirstCountHolder.getValue();
            MiscPrefs preferences = MiscPrefs.instance;
            // Writes only when the stored value differs; an unset value reads as 3.
            if (preferences.getGlobalIntWithDefault("prefEdgeFirstCount", 3) != i) {
                preferences.putGlobalInt("prefEdgeFirstCount", i);
            }
            // postValue applies later on the main thread, so getValue may still return the old
            // count right after this call, including inside a quick second increment.
            holder.edgeCount.postValue(i);
        }
    }
}
