/*
 * Thin wrapper over the androidx LoaderManager for an owner that is both a LifecycleOwner and a
 * ViewModelStoreOwner. getInstance looks up the androidx manager and returns a subclass that
 * forwards dump to it. LoaderCallbacks declares creating a loader for an id and bundle, receiving
 * its data, and reset.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import androidx.lifecycle.LifecycleOwner;
import androidx.loader.content.Loader;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class LoaderManager {
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager getInstance(T owner) {
        final androidx.loader.app.LoaderManager delegate = androidx.loader.app.LoaderManager.getInstance(owner);
        // Each call builds a new wrapper bound to the delegate fetched above, and dump is the only
        // call forwarded.
        return new LoaderManager() {
            @Override
            public void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args) {
                delegate.dump(prefix, fileDescriptor, writer, args);
            }
        };
    }

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args);

    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle bundle);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }
}
