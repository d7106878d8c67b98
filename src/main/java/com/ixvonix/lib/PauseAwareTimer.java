/*
 * Runs a callback after a timeout, pausing the countdown while the app is paused and resuming it
 * afterwards. The constructor creates a CountdownTimer, adds the instance to a static set and
 * registers for the SDK's paused and resumed broadcasts, which onReceive forwards to the timer.
 * destroy undoes all three steps. It runs automatically before the callback, or it can be called
 * to cancel early.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.applovin.impl.sdk.AppLovinBroadcastManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PauseAwareTimer implements AppLovinBroadcastManager.Receiver {

    /**
     * Strong references to timers that are still pending, kept until destroy.
     */
    public static final Set<PauseAwareTimer> activeInstances = new HashSet<>();
    public final AdFetchContext sdk;
    public final CountdownTimer timer;

    public PauseAwareTimer(long timeoutMillis, final AdFetchContext sdk, final Runnable runnable) {
        timer = CountdownTimer.create(timeoutMillis, sdk, new Runnable() {
            public void run() {
                // destroy runs before the callback, so by the time the callback runs the timer is
                // cancelled and unregistered. A null callback just ends the timer.
                destroy();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        this.sdk = sdk;
        // track live instances
        activeInstances.add(this);

        sdk.getBroadcastManager().registerReceiver(this, new IntentFilter("com.applovin.application_paused"));
        sdk.getBroadcastManager().registerReceiver(this, new IntentFilter("com.applovin.application_resumed"));
    }

    public void destroy() {
        timer.cancel();
        // Unregistering and leaving the set lets the instance be collected.
        sdk.getBroadcastManager().unregisterReceiver(this);
        activeInstances.remove(this);
    }

    @Override
    public void onReceive(Context context, Intent intent, Map<String, Object> parameters) {
        String action = intent.getAction();

        if ("com.applovin.application_paused".equals(action)) {
            timer.pause();
        } else if ("com.applovin.application_resumed".equals(action)) {
            timer.resume();
        }
    }
}
