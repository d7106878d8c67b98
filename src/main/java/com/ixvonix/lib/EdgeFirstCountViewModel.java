package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.LiveData;

public final class EdgeFirstCountViewModel extends BaseViewModel {
    public final Lazy countLazy = CollectionsKt.lazy(EdgeFirstCountInitializer.INSTANCE);
    /**
     * Reading the lazy in a field initializer evaluates it during construction. The LiveData is
     * the repository holder's own instance.
     */
    public final LiveData<Integer> countLiveData = (MutableLiveValue) countLazy.getValue();

    public EdgeFirstCountViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
    }

    public final void increment(int i) {
        int flags = BillingFeatureFlags.flags;
        Integer num = (Integer) this.countLiveData.d();
        // An unset count is treated as 0 before adding.
        if (num == null) {
            num = Integer.valueOf(0);
        }
        setCount(num.intValue() + i);
    }

    public final void setCount(int i) {
        AppRepository repository = AppRepository.INSTANCE;
        // Negative totals are dropped without any write. Example: a count of 3 with increment(-5)
        // gives -2, so the count stays 3.
        if (i >= 0) {
            EdgeFirstCountHolder holder = (EdgeFirstCountHolder) AppRepository.edgeFirstCountHolder.getValue();
            AppPreferences preferences = AppPreferences.INSTANCE;
            // The preference is written only when it differs from the stored value, which defaults
            // to 3.
            if (preferences.getInt("prefEdgeFirstCount", 3) != i) {
                preferences.putInt("prefEdgeFirstCount", i);
            }
            holder.countLiveData.postValue(i);
        }
    }
}
