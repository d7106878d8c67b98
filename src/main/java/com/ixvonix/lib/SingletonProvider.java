/*
 * Supplies one process-wide AppCache, created from the held context on the first request.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class SingletonProvider implements ValueProvider {
    public final Context context;

    public SingletonProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        Context context = this.context;
        AppCache cache;
        // Lazily creates the shared instance
        synchronized (AppCache.class) {
            if (AppCache.instance == null) {
                // Only the context of the first caller is used; later providers get the existing
                // cache.
                AppCache.instance = new AppCache(context);
            }
            cache = AppCache.instance;
        }
        return cache;
    }
}
