/*
 * Keeps once-per-day state in the "misc_prefs" preferences. resetDailyIfNeeded formats today's
 * date as two-digit year, month and day, then compares it with the stored date. When they differ,
 * it stores the new date and clears the shown set, the daily quest count and the daily quest
 * level. getShownSet always runs that check first, so it never returns a set left over from an
 * earlier day.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.norsalix.art.PaintingApplication;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class KeepPaintingPrefs {

    public static boolean enabled = true;

    public static final void resetDailyIfNeeded() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy_MM_dd", Locale.getDefault());
        Date currentDate = new Date();
        String todayDate = simpleDateFormat.format(currentDate);
        String name = "prefKeepPaintingTodayDate";
        MiscPrefs prefs = MiscPrefs.instance;
        String dateSaved = prefs.getGlobalString(name);
        if (!Objects.equals(todayDate, dateSaved)) {
            prefs.putGlobalString("prefKeepPaintingTodayDate", todayDate);
            prefs.putStringSet("prefKeepPaintingShownSet", new HashSet<>());
            prefs.putGlobalInt("prefDailyQuestCount", 0);
            prefs.putGlobalInt("prefDailyQuestLevel", 0);
        }
    }

    public static final Set<String> getShownSet() {
        resetDailyIfNeeded();
        WeakReference<Context> contextRef = ContextHolder.contextRef;
        // The context comes from the first non-null of three sources, in order: the held weak
        // reference, AppContextProvider, then the application's static context.
        Context context;
        if (contextRef == null) {
            context = null;
        } else {
            context = contextRef.get();
        }
        if (context == null) {
            context = AppContextProvider.getContext();
        }
        if (context == null) {
            context = PaintingApplication.appContext;
        }
        SharedPreferences preferences = PreferenceUtils.wrap(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
        Set<String> shownSet = preferences.getStringSet("prefKeepPaintingShownSet", new LinkedHashSet<>());
        // The result is copied into a new HashSet, so callers can change it without touching the
        // set instance that SharedPreferences returned.
        return new HashSet<>(shownSet);
    }
}
