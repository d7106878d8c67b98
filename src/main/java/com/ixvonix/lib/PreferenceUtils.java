package com.ixvonix.lib;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * App-wide static helpers: preferences, sizes, device traits and job scheduling.
 */
public final class PreferenceUtils {

    /** Preferences as the app reads and writes them (no extra layer is put over them). */
    public static SharedPreferences wrap(SharedPreferences preferences) {
        return preferences;
    }

    public static SharedPreferences wrapPreferences(SharedPreferences preferences) {
        return wrap(preferences);
    }

    public static SharedPreferences wrapSharedPreferences(SharedPreferences preferences) {
        return wrap(preferences);
    }

    /** dp to pixels of the current display. */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }

    /** Straight-line distance between two points. */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** A large (sw600dp-like) screen. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A small (below-normal size class) screen. */
    public static boolean isSmallScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNullOrEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** The country of the default locale ("" when it has none). */
    public static String getLocaleCountry() {
        return Locale.getDefault().getCountry();
    }

    /** A string kept in "misc_prefs" ("" when absent). */
    public static String getString(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** Reads a key of the default preferences. */
    public static int getInt(String key, int defaultValue) {
        return PrefsHelper.getInt(key, defaultValue);
    }

    /** Writes a key of the default preferences. */
    public static void putLong(String key, long value) {
        PrefsHelper.putLong(key, value);
    }

    /**
     * Schedules jobService as job jobId to run between minDelayMillis and maxDelayMillis from now.
     * manualPeriodic hands "jsm_manual_periodic" on in the job's extras, so the job finishes and
     * schedules its next run itself; persisted keeps the job over a reboot.
     */
    public static void scheduleJob(Context context, Class<? extends JobService> jobService, int jobId,
                                   long minDelayMillis, long maxDelayMillis, boolean manualPeriodic,
                                   boolean persisted, PersistableBundle extras) {
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, jobService))
                .setMinimumLatency(Math.max(0L, minDelayMillis))
                .setOverrideDeadline(Math.max(0L, maxDelayMillis))
                .setPersisted(persisted);
        PersistableBundle jobExtras = extras != null ? new PersistableBundle(extras) : new PersistableBundle();
        jobExtras.putBoolean("jsm_manual_periodic", manualPeriodic);
        builder.setExtras(jobExtras);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(builder.build());
    }

    /**
     * This build's version code; 0 when the package cannot be read.
     */
    public static long getVersionCode(android.content.Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /**
     * Makes an ad's call-to-action text look like a button: bold and centred; filled puts it on
     * a solid accent background in white.
     */
    public static void applyButtonStyle(android.widget.TextView view, boolean filled) {
        view.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        view.setGravity(android.view.Gravity.CENTER);
        if (filled) {
            view.setBackgroundColor(0xFFFF7043);
            view.setTextColor(0xFFFFFFFF);
        }
    }
    /**
     * A plain dialog without a title for the app's own content view (the promo dialogs set
     * theirs). Null when the activity is finishing, since such a dialog could not be shown.
     */
    public static android.app.Dialog createDialog(android.app.Activity activity) {
        if (activity.isFinishing()) {
            return null;
        }
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * The key=value pairs of a query string such as an install referrer
     * ("utm_source=google-play&utm_medium=organic"), in their order; a pair without '=' maps to "".
     */
    public static java.util.Map<String, String> parseQuery(String query) {
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /** A wide window (at least 600 dp across): lists lay out more columns. */
    public static boolean isWideLayout(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }

    /**
     * AdPlacementManager.load with the defaults of its optional arguments: bit 4 of mask leaves
     * flag at false, bit 8 force at false (12: both). Starts loading the placement's ad.
     */
    public static void showRewardedAd(AdPlacementManager manager, android.app.Activity activity, String adPlacement,
                                      boolean flag, boolean force, int mask, Object unused) {
        if ((mask & 4) != 0) {
            flag = false;
        }
        if ((mask & 8) != 0) {
            force = false;
        }
        manager.load(activity, adPlacement, flag, force);
    }

    /**
     * AdPlacementManager.show with the defaults of its optional arguments: bit 2 of mask leaves
     * force at false, bit 4 gives no callback (6: both). Shows the placement's loaded ad.
     */
    public static AdPlacementBase showDefaultRewardedAd(AdPlacementManager manager, String adPlacement, boolean force,
                                                        AdUtils.AdListener adCallback, int mask, Object unused) {
        if ((mask & 2) != 0) {
            force = false;
        }
        if ((mask & 4) != 0) {
            adCallback = null;
        }
        return manager.show(adPlacement, force, adCallback);
    }
}
