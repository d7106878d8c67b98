/*
 * Manages hint counts kept in MiscPrefs. It covers reward hints added on demand, a periodical
 * refill granted at most once per day, and an unlimited-hints flag mirrored in a LiveData.
 * HintStore and PeriodicalHintCache are built on first use through the two initializer lambdas.
 * The unlimited flag is loaded from preferences when the class initializes, so observers see the
 * stored value before any setter runs.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HintsKt {
    public static final HintsKt INSTANCE = null;
    public static final Lazy hintRepo$delegate = LazyKt.lazy(HintRepoInitializer.INSTANCE);
    public static final Lazy periodicalHintRepo$delegate = LazyKt.lazy(PeriodicalHintInitializer.INSTANCE);
    public static final MutableLiveData<Boolean> unlimitedHints = new MutableLiveData<>();

    public static final class HintRepoInitializer extends Lambda<HintStore> implements Function0<HintStore> {
        public static final HintRepoInitializer INSTANCE = new HintRepoInitializer();

        public HintRepoInitializer() {
            super(0);
        }

        @Override
        public final HintStore invoke() {
            return new HintStore();
        }
    }

    public static final class PeriodicalHintInitializer extends Lambda<PeriodicalHintCache> implements Function0<PeriodicalHintCache> {
        public static final PeriodicalHintInitializer INSTANCE = new PeriodicalHintInitializer();

        public PeriodicalHintInitializer() {
            super(0);
        }

        @Override
        public final PeriodicalHintCache invoke() {
            return new PeriodicalHintCache();
        }
    }

    public static final void addRewardHints(int i) {
        if (i <= 0) {
            return;
        }
        HintStore hintStore = getHintRepo();
        Objects.requireNonNull(hintStore);
        if (i > 0) {
            MiscPrefs prefs = MiscPrefs.instance;
            // A missing stored count counts as 5. For example, with nothing stored, adding 3
            // stores and publishes 8.
            int count = prefs.getGlobalIntWithDefault("prefRewardHintCount", 5) + i;
            prefs.putGlobalInt("prefRewardHintCount", count);
            // MutableLiveData.setValue must be called on the main thread, so this method and the
            // ones that reach it must run there.
            hintStore.hintCount.setValue(count);
        }
    }

    public static final HintStore getHintRepo() {
        return (HintStore) hintRepo$delegate.getValue();
    }

    public static final void fillPeriodicalHints() {
        Objects.requireNonNull((PeriodicalHintCache) periodicalHintRepo$delegate.getValue());
        long currentTimeMillis = System.currentTimeMillis();
        int countPerTime;
        // Hints are refilled at most once a day
        if (PeriodicalHintCache.info.getEnable() && currentTimeMillis - PeriodicalHintCache.info.getLastFillTime() > TimeUnit.DAYS.toMillis(1L)) {
            PeriodicalHintCache.info.setLastFillTime(currentTimeMillis);
            MiscPrefs.instance.putGlobalLong("prefPeriodicalHintFillTimestamp", currentTimeMillis);
            countPerTime = PeriodicalHintCache.info.getCountPerTime();
        } else {
            // Zero makes addRewardHints return at once, so nothing is written.
            countPerTime = 0;
        }
        addRewardHints(countPerTime);
    }

    public static final void setUnlimitedHints(Context context, boolean z) {
        MiscPrefs prefs = MiscPrefs.instance;
        // The preference is written and the stat recorded only on a real change, but the LiveData
        // is set every time.
        if (prefs.getBoolean2(context, "prefGrantUnlimitedHints", false) != z) {
            prefs.putBoolean2(context, "prefGrantUnlimitedHints", z);
            AppStats.INSTANCE.signInAndRecord(context, "type_shared_preference");
        }
        unlimitedHints.setValue(z);
    }

    public static final void setPeriodicalHintEnabled(boolean z, int i) {
        PeriodicalHintCache value = (PeriodicalHintCache) periodicalHintRepo$delegate.getValue();
        Objects.requireNonNull(value);
        MiscPrefs prefs = MiscPrefs.instance;
        if (z != MiscPrefs.getBoolean(prefs, "prefPeriodicalHintEnable", false, 2)) {
            prefs.putGlobalBoolean("prefPeriodicalHintEnable", z);
            // Disabling stores a per-fill count of 0. refresh is called before the fill attempt
            // below, which reads the cache info.
            prefs.putGlobalInt("prefPeriodicalHintCount", !z ? 0 : i);
            value.refresh();
        }
        // Runs even when nothing changed, so every call also performs any refill that is due.
        fillPeriodicalHints();
    }

    static {
        MutableLiveData<Boolean> mutableLiveData = unlimitedHints;
        MiscPrefs instance = MiscPrefs.instance;
        mutableLiveData.setValue(Boolean.valueOf(MiscPrefs.getBoolean(instance, "prefGrantUnlimitedHints", false, 2)));
    }
}
