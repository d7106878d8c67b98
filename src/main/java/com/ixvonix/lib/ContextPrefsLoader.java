/*
 * Runnable that loads preferences for the stored context and publishes the result into the shared
 * ContextPrefs.cache holder.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class ContextPrefsLoader implements Runnable {
    public final Context context;

    public ContextPrefsLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ContextPrefs.cache.set(ContextPrefs.load(context));
    }
}
