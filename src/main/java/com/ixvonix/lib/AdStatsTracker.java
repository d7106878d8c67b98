/*
 * Collects per-ad statistics into the ad event store of an AdFetchContext. Two static helpers
 * write one-off values for any ad: a load time, and fetch latency with response size. An instance
 * serves one ad. It records the ad's source when created, then records timestamps and durations as
 * later events are reported. The method that sets displayedAtMillis must run first, because the
 * render-time and elapsed-time stats need that value to be positive. The timestamp fields are read
 * and written under lock.
 */
package com.ixvonix.lib;

import android.annotation.TargetApi;
import android.app.Activity;

import com.applovin.impl.sdk.AppLovinAdBase;

import java.util.Objects;

public class AdStatsTracker {
    public final long createdAtMillis;
    /**
     * Zero until trackAdClosed sets it. It stays zero if the ad's creation time was not positive.
     */
    public long displayedAtMillis;
    public long readyAtMillis;
    /**
     * Guards the timestamp fields, so each one-time check and set happens atomically.
     */
    public final Object lock = new Object();
    public final AdFetchContext sdk;
    public final StatsCounters statsManager;
    public final AdEventStats.Recorder statsBuilder;
    public long viewedAtMillis;

    /**
     * Both arguments are required. The ad's source ordinal is committed at once, so every tracked
     * ad carries its source even if no later event arrives.
     */
    public AdStatsTracker(AppLovinAdBase appLovinAdBase, AdFetchContext adFetchContext) {
        if (appLovinAdBase == null) {
            throw new IllegalArgumentException("No ad specified");
        }
        if (adFetchContext == null) {
            throw new IllegalArgumentException("No sdk specified");
        }
        this.sdk = adFetchContext;
        this.statsManager = adFetchContext.statsCounters;
        AdEventStats adEventStats = adFetchContext.adEventStats;
        this.statsBuilder = adEventStats.new Recorder(appLovinAdBase, adEventStats);
        this.statsBuilder.put(AdStat.AD_SOURCE, appLovinAdBase.getSource().ordinal());
        this.statsBuilder.commit();
        this.createdAtMillis = appLovinAdBase.getCreatedAtMillis();
    }

    /**
     * Stores j as the LOAD_TIME stat. It writes straight into the ad's entry under the store's
     * lock instead of using a Recorder, then schedules a SaveStatsRunnable on the SDK executor.
     * Both steps are skipped when stats are disabled.
     */
    public static void trackTimedEvent(long j, AppLovinAdBase appLovinAdBase, AdFetchContext adFetchContext) {
        if (appLovinAdBase == null || adFetchContext == null) {
            return;
        }
        AdEventStats adEventStats = adFetchContext.adEventStats;
        Objects.requireNonNull(adEventStats);
        AdStat adStat = AdStat.LOAD_TIME;
        if (adStat != null && adEventStats.sdk.getSetting(SettingKey.STATS_ENABLED).booleanValue()) {
            synchronized (adEventStats.lock) {
                // A setting chooses which of the stat's two key names is used.
                String key = adEventStats.sdk.getSetting(SettingKey.USE_ALTERNATE_STAT_KEYS).booleanValue() ? adStat.alternateKey : adStat.key;
                AdEventStats.Entry entry = adEventStats.getEntry(appLovinAdBase);
                SdkHelpers.putLong(entry.values, key, j, entry.sdk);
            }
        }
        if (adEventStats.sdk.getSetting(SettingKey.STATS_ENABLED).booleanValue()) {
            adEventStats.sdk.taskManager.executor.execute(new SaveStatsRunnable(adEventStats));
        }
    }

    public static void trackFetchLatency(AppLovinAdBase appLovinAdBase, AdFetchContext adFetchContext) {
        if (appLovinAdBase == null || adFetchContext == null) {
            return;
        }
        AdEventStats adEventStats = adFetchContext.adEventStats;
        AdEventStats.Recorder recorder = adEventStats.new Recorder(appLovinAdBase, adEventStats);
        recorder.put(AdStat.FETCH_LATENCY, appLovinAdBase.getFetchLatencyMillis());
        recorder.put(AdStat.FETCH_RESPONSE_SIZE, appLovinAdBase.getFetchResponseSize());
        recorder.commit();
    }

    /**
     * Always records the session and total ad counts. When the creation time is positive, it also
     * sets displayedAtMillis and derives timings from it: with SDK init at 1,000, creation at
     * 5,000 and now at 9,000, TIME_SINCE_SDK_INIT is 8,000 and TIME_SINCE_AD_CREATED is 4,000.
     */
    @TargetApi(24)
    public void trackAdClosed() {
        long a = this.statsManager.get(CounterKey.SESSION_AD_COUNT);
        long a2 = this.statsManager.get(CounterKey.TOTAL_AD_COUNT);
        this.statsBuilder.put(AdStat.SESSION_AD_COUNT, a);
        this.statsBuilder.put(AdStat.TOTAL_AD_COUNT, a2);
        synchronized (this.lock) {
            if (this.createdAtMillis > 0) {
                this.displayedAtMillis = System.currentTimeMillis();
                long j = this.displayedAtMillis - this.sdk.initTimeMillis;
                long j2 = this.displayedAtMillis - this.createdAtMillis;
                Objects.requireNonNull(this.sdk);
                // Boolean flags are recorded as 1 or 0
                long j3 = DeviceUtils.isTvMode(AdFetchContext.applicationContext) ? 1L : 0L;
                Activity a3 = this.sdk.activityTracker.getCurrentActivity();
                // isInMultiWindowMode exists only from API 24, so the version check comes first.
                // With no current activity the flag is 0.
                long j4 = SdkHelpers.isAtLeastNougat() && a3 != null && a3.isInMultiWindowMode() ? 1L : 0L;
                this.statsBuilder.put(AdStat.TIME_SINCE_SDK_INIT, j);
                this.statsBuilder.put(AdStat.TIME_SINCE_AD_CREATED, j2);
                this.statsBuilder.put(AdStat.IS_TV, j3);
                this.statsBuilder.put(AdStat.IN_MULTI_WINDOW, j4);
            }
        }
        // Commits outside the lock, so the counts are committed even when the timing block is
        // skipped.
        this.statsBuilder.commit();
    }

    public final void trackElapsedSince(AdStat adStat) {
        synchronized (this.lock) {
            if (this.displayedAtMillis > 0) {
                this.statsBuilder.put(adStat, System.currentTimeMillis() - this.displayedAtMillis);
                this.statsBuilder.commit();
            }
        }
    }

    public void trackAdRendered() {
        synchronized (this.lock) {
            // Only the first call counts. With display set at 10,000 and this call at 10,350,
            // TIME_TO_RENDER is 350. If display was not set yet, readyAtMillis is still set, so no
            // render time is recorded later.
            if (this.readyAtMillis < 1) {
                long currentTimeMillis = System.currentTimeMillis();
                this.readyAtMillis = currentTimeMillis;
                if (this.displayedAtMillis > 0) {
                    this.statsBuilder.put(AdStat.TIME_TO_RENDER, currentTimeMillis - this.displayedAtMillis);
                    this.statsBuilder.commit();
                }
            }
        }
    }

    public void trackPlaybackTime(long j) {
        this.statsBuilder.put(AdStat.PLAYBACK_TIME, j);
        this.statsBuilder.commit();
    }

    public void trackFirstImpression(long j) {
        synchronized (this.lock) {
            // Only the first caller's value is kept and recorded.
            if (this.viewedAtMillis < 1) {
                this.viewedAtMillis = j;
                this.statsBuilder.put(AdStat.FIRST_VIEW_TIME, j);
                this.statsBuilder.commit();
            }
        }
    }
}
