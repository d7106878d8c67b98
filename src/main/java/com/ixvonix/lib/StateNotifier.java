/*
 * Process-wide switch that stores an enabled flag and tells every registered listener when it is
 * set.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StateNotifier {
    public static final StateNotifier instance;
    public final List<StateListener> listeners;
    
    static {
        instance = new StateNotifier();
    }
    
    public StateNotifier() {
        super();
        this.listeners = new ArrayList<StateListener>();
    }
    
    public final void setState(final boolean enabled) {
        BuildConfigFlags.enabled = enabled;
        // Disabling also notifies the ad holder, before any listener hears about the change.
        if (!enabled) {
            AdUtils.Holder.INSTANCE.onAdsDisabled();
        }
        // Listeners run while the list's lock is held, so other threads synchronizing on the list
        // wait until all have run; null entries are skipped.
        synchronized (this.listeners) {
            final Iterator<StateListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                final StateListener stateListener = iterator.next();
                if (stateListener != null) {
                    stateListener.onStateChanged(enabled);
                }
            }
        }
    }
    
    public interface StateListener {
        void onStateChanged(final boolean p0);
    }
}
