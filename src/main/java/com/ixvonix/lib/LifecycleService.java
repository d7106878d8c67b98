/*
 * An Android service that reports its own lifecycle to observers: each service callback is
 * forwarded as a Lifecycle2 event to a dispatcher the service owns.
 */
package com.ixvonix.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.LifecycleOwner;

/**
 * 生命周期Service.
 */
public class LifecycleService extends Service implements LifecycleOwner {
    /**
     * This dispatcher owns the Lifecycle2 that getLifecycle returns, so every event sent here
     * reaches that object's observers.
     */
    public final LifecycleDispatcher registry = new LifecycleDispatcher(this);

    @Override
    public Lifecycle2 getLifecycle() {
        return registry.lifecycle;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding counts as a start, so observers see ON_START even when the service is never
        // started through onStart.
        registry.dispatch(Lifecycle2.Event.ON_START);
        return null;
    }

    @Override
    public void onCreate() {
        // The event is sent before super.onCreate, so observers learn of creation before the
        // service's own setup runs.
        registry.dispatch(Lifecycle2.Event.ON_CREATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // ON_STOP goes out before ON_DESTROY, so observers always see stop before destroy.
        registry.dispatch(Lifecycle2.Event.ON_STOP);
        registry.dispatch(Lifecycle2.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        registry.dispatch(Lifecycle2.Event.ON_START);
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
