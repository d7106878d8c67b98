package com.ixvonix.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds a value and notifies the registered listeners on the task executor whenever it changes.
 */
public abstract class ConstraintTracker<T> {
    /**
     * Listeners are notified on the executor, never on the thread that calls setValue.
     */
    public static final String TAG = Logger2.makeTag("ConstraintTracker");

    public final ConstraintConfig taskExecutor;
    public final Context appContext;
    public final Object lock = new Object();

    public final Set<ValueCallback<T>> listeners = new LinkedHashSet<>();
    public T value;

    public ConstraintTracker(Context context, ConstraintConfig taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract void startTracking();

    /** Called when the last listener has been removed. */
    public abstract void stopTracking();

    public abstract T getValue();

    /** Remove a listener for this state. */
    public void removeListener(ValueCallback<T> listener) {
        synchronized (lock) {
            // Tracking stops only when this call removed the last listener. Removing a listener
            // that is not registered leaves tracking running.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /** Set a new state value. Notifies all listeners. */
    public void setValue(final T newValue) {
        synchronized (lock) {
            // Equal or identical values are skipped, so listeners hear only real changes. A null
            // current value is compared by reference only.
            if (value != newValue && (value == null || !value.equals(newValue))) {
                value = newValue;

                // The listeners are copied under the lock, so the posted task walks a snapshot
                // rather than the live set.
                final List<ValueCallback<T>> listenersList = new ArrayList<>(listeners);
                ((WorkTaskExecutor) taskExecutor).executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (ValueCallback<T> listener : listenersList) {
                            listener.onValue(newValue);
                        }
                    }
                });
            }
        }
    }
}
