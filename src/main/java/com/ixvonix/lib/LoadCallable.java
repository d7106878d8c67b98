/*
 * Wraps a loader and its settings as a Callable whose call runs the static DataLoader.load on
 * them, so the load can run on an executor, as TaskChainCallable does.
 */
package com.ixvonix.lib;

import java.util.concurrent.Callable;

public class LoadCallable implements Callable {

    public final DataLoader loader;

    public final SettingsSource settings;

    public LoadCallable(DataLoader loader, SettingsSource settings) {
        this.loader = loader;
        this.settings = settings;
    }

    @Override
    public Object call() throws Exception {
        return DataLoader.load(this.loader, this.settings);
    }
}
