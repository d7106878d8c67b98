/*
 * Exposes the reward hint count and the unlimited-hints flag as LiveData, and changes the count.
 * addHints and consumeHint read the current value, treating null as zero. Both write through
 * saveHintCount, which stores the count in prefs, pushes it to the shared hint repository and
 * records a hint statistic.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public class RewardHintViewModel extends ApplicationViewModel {
    public final LiveData<Integer> hintCount;

    public final LiveData<Boolean> hintAvailable;
    public final Lazy hintCountLazy;
    public final Application appContext;

    public RewardHintViewModel(Application appContext) {
        super(appContext);
        hintCountLazy = LazyKt.lazy(HintCountSupplier.instance);
        this.appContext = appContext;
        // Reading the lazy value runs HintCountSupplier at once, so periodical hints are filled
        // during construction.
        hintCount = (LiveData<Integer>) hintCountLazy.getValue();

        HintsKt hints = HintsKt.INSTANCE;
        // The same LiveData object as HintsKt.unlimitedHints, and setHintEnabled changes it
        // through HintsKt.
        hintAvailable = HintsKt.unlimitedHints;
    }

    public final void addHints(int n) {
        Integer hintCount = this.hintCount.getValue();
        int hintCountNum = (hintCount != null ? hintCount : Integer.valueOf(0));
        // There is no lower bound here: a count of 2 plus -5 gives -3, which saveHintCount does
        // not store.
        saveHintCount(hintCountNum + n);
    }

    public final void consumeHint() {
        Boolean hintAvailableValue = hintAvailable.getValue();
        // With unlimited hints on, nothing is consumed, and a null flag counts as off.
        if (hintAvailableValue == null ? false : hintAvailableValue) return;
        Integer hintCount = this.hintCount.getValue();
        int hintCountNum = (hintCount != null ? hintCount : Integer.valueOf(0));
        // At zero nothing is saved, so 3 becomes 2 while 0 stays 0.
        if (hintCountNum > 0) {
            --hintCountNum;
            this.saveHintCount(hintCountNum);
        }
    }

    public final void setHintEnabled(boolean enabled) {
        Application appContext = this.appContext;
        HintsKt.setUnlimitedHints(appContext, enabled);
    }

    public final void saveHintCount(int n) {
        HintsKt hints = HintsKt.INSTANCE;
        // Negative counts are not stored, yet the statistic below is still recorded.
        if (n >= 0) {
            HintStore hintStore = hints.getHintRepo();
            MiscPrefs.instance.putGlobalInt("prefRewardHintCount", n);
            // LiveData.setValue must be called on the main thread.
            hintStore.hintCount.setValue(n);
        }
        AppStats syncManager = AppStats.INSTANCE;
        Context context = appContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "appContext.applicationContext");
        syncManager.signInAndRecord(context, "type_hint");
    }
}
