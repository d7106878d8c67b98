/*
 * Routes preference changes to one of two screens, chosen by which constructor built the listener,
 * so exactly one of activity and settingsActivity is non-null. The settings screen only refreshes
 * its highlight-pattern display or effect thumbnail. The painting screen reloads the highlight
 * pattern on a background thread and applies it on the main thread, recomputes whether the
 * animation effect is on, and reacts to the double-hints switch; other keys are ignored.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.SettingsActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to preference changes on behalf of the painting task activity or the settings screen.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PaintingTaskActivity activity;
    public final SettingsActivity settingsActivity;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Checked first because the painting-screen branch below requires a non-null activity.
        if (settingsActivity != null) {
            // The settings screen shows the stored choices: a new highlight pattern or effect
            // setting refreshes its thumbnail.
            if ("prefHighlightAreaPattern".equals(key)) {
                settingsActivity.setupHighlightAreas();
            } else if ("prefAnimEffectThumbnail".equals(key) && !PaintingApplication.isEffectDisabled) {
                settingsActivity.loadEffectThumbnail();
            }
            return;
        }
        PaintingTaskActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null key gets no handling; switching on a null String would otherwise throw
        // NullPointerException.
        if (key != null) {
            boolean enabled = false;
            switch (key) {
                case "prefHighlightAreaPattern": {
                    HighlightPatternTask task = new HighlightPatternTask(activity);
                    // HighlightPatternTask runs on the IO scheduler and HighlightPatternConsumer
                    // receives its result on the main thread, so the work stays off the UI thread
                    // and the UI update stays on it.
                    Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HighlightPatternConsumer(activity));
                    break;
                }
                case "prefAnimEffectThumbnail": {
                    Intrinsics.checkNotNullExpressionValue(Boolean.TRUE, "paintAnimEffect");
                    Intrinsics.checkNotNullParameter(activity, "context");
                    Intrinsics.checkNotNullParameter("prefAnimEffectThumbnail", "key");
                    // The flag is read from the misc_prefs file in private mode, not from the
                    // SharedPreferences passed in, so only a change stored in that file affects
                    // the result.
                    SharedPreferences preferences = PreferenceUtils.wrap(activity.getApplicationContext()
                            .getSharedPreferences("misc_prefs", 0));
                    Intrinsics.checkNotNullExpressionValue(preferences,
                            "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                    // Effect is on only when the stored flag (default true) is set and effects are
                    // not disabled app-wide; for example, flag true with isEffectDisabled true
                    // gives false.
                    if (preferences.getBoolean("prefAnimEffectThumbnail", true)) {
                        if (!PaintingApplication.isEffectDisabled) {
                            enabled = true;
                        }
                    }
                    activity.animEffectEnabled = enabled;
                    break;
                }
                case "prefShowStarsAnimation": {
                    Boolean enableTreasureChest = Boolean.FALSE;
                    Intrinsics.checkNotNullExpressionValue(enableTreasureChest, "enableTreasureChest");
                    if (sharedPreferences.getBoolean("prefShowStarsAnimation", false)) {
                        Intrinsics.checkNotNullExpressionValue(enableTreasureChest, "enableTreasureChest");
                    }
                    break;
                }
                case "prefShowDoubleHints":
                    activity.onShowDoubleHintsChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Painting-screen listener; settings handling stays off.
     */
    public PreferenceChangeListener(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
        this.settingsActivity = null;
    }

    /**
     * Settings-screen listener; the painting-screen branch is never reached.
     */
    public PreferenceChangeListener(SettingsActivity settingsActivity) {
        this.activity = null;
        this.settingsActivity = settingsActivity;
    }
}
