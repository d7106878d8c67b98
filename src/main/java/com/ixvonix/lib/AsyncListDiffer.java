/*
 * Holds a diff configuration, a list update callback and the list state, and tells registered
 * listeners when the current list changes. Notification passes each listener the previous list
 * together with readOnlyList, then runs an optional commit callback. Main-thread work goes through
 * a Handler bound to the main Looper.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import androidx.recyclerview.widget.ListUpdateCallback;

public class AsyncListDiffer<T> {
    @SuppressWarnings("WeakerAccess")
    public final List<ListChangeListener<T>> listeners = new CopyOnWriteArrayList<>();
    public final DiffConfig<T> config;
    public final ListUpdateCallback updateCallback;
    public Executor mainThreadExecutor;
    public int maxScheduledGeneration;
    public List<T> currentList;
    /**
     * Each listener receives readOnlyList as the new list, so that field must already hold the new
     * value before this is called. The commit callback may be null and runs only after every
     * listener has been told.
     */
    public final void notifyListeners(List<T> previousList, Runnable commitCallback) {
        for (ListChangeListener<T> listener : listeners) {
            listener.onCurrentListChanged(previousList, readOnlyList);
        }
        if (commitCallback != null) {
            commitCallback.run();
        }
    }
    public List<T> readOnlyList;
    public static final Executor MAIN_THREAD_EXECUTOR = new AsyncListDiffer.MainThreadExecutor();
    public interface ListChangeListener<T> {
        /**
         * @param previousList The previous list.
         * @param currentList  The new current list.
         */
        void onCurrentListChanged(
                List<T> previousList, List<T> currentList);
    }
    public static class MainThreadExecutor implements Executor {
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting queues the command on the main thread's message queue, so it runs later even
            // when execute is called from the main thread.
            this.mainHandler.post(command);
        }
    }

    public AsyncListDiffer(ListUpdateCallback listUpdateCallback, DiffConfig<T> config) {
        // Starts as an empty list rather than null, so a notification sent before any update
        // passes listeners a non-null list.
        this.readOnlyList = Collections.emptyList();
        this.updateCallback = listUpdateCallback;
        this.config = config;
        this.mainThreadExecutor = MAIN_THREAD_EXECUTOR;
    }
}
