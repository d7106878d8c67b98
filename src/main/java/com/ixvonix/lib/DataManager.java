/*
 * Lazily creates one process-wide holder for four stores. Each store is built once from the
 * application context and the same constraint config.
 */
package com.ixvonix.lib;

import android.content.Context;

public class DataManager {
    public static DataManager instance;
    public CacheStore cacheStore;
    public PageStore pageStore;
    public PrimaryStore primaryStore;
    public SyncStore syncStore;

    public DataManager(Context context, ConstraintConfig constraintConfig) {
        // Passing the application context keeps the stores from holding on to a short-lived
        // Activity context that a caller may have passed in.
        Context applicationContext = context.getApplicationContext();
        this.primaryStore = new PrimaryStore(applicationContext, constraintConfig);
        this.pageStore = new PageStore(applicationContext, constraintConfig);
        this.syncStore = new SyncStore(applicationContext, constraintConfig);
        this.cacheStore = new CacheStore(applicationContext, constraintConfig);
    }

    /**
     * Only the first call's arguments are used. Later calls return the existing instance and
     * ignore the context and config they pass.
     */
    public static synchronized DataManager getInstance(Context context, ConstraintConfig constraintConfig) {
        DataManager dataManager;
        synchronized (DataManager.class) {
            if (instance == null) {
                instance = new DataManager(context, constraintConfig);
            }
            dataManager = instance;
        }
        return dataManager;
    }
}
