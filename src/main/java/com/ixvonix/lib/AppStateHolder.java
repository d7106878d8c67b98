package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.ad.AppOpenManager;

/**
 * Which activity the app is showing, as the app-open ad manager tracks it (the last one started or
 * resumed; none once one is destroyed): push dialogs act only while the app has one.
 */
public final class AppStateHolder {
    private AppStateHolder() {
    }

    /** The activity in front, or null when the app shows none (or has not started its tracking). */
    public static Activity current() {
        Context context = AppContextProvider.getContext();
        if (!(context instanceof PaintingApplication)) {
            return null;
        }
        AppOpenManager manager = ((PaintingApplication) context).getAppOpenManager();
        return manager == null ? null : manager.currentActivity;
    }
}
