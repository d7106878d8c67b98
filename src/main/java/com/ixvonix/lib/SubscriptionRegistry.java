/*
 * Keeps a set of communicator subscriptions with the context they belong to, and finds the one
 * registered for a given topic and subscriber.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.applovin.communicator.AppLovinCommunicatorSubscriber;

import java.util.HashSet;
import java.util.Set;

public class SubscriptionRegistry {

    public final Context context;

    public final Set<CommunicatorSubscription> subscriptions = new HashSet<>(32);

    public final Object lock = new Object();

    public SubscriptionRegistry(Context context) {
        this.context = context;
    }

    /**
     * Linear scan of the set; the first entry whose topic and subscriber both match is returned,
     * and null when none does. Both arguments must be non-null because equals is called on them.
     */
    public final CommunicatorSubscription findSubscription(String topic, AppLovinCommunicatorSubscriber subscriber) {
        for (CommunicatorSubscription subscription : this.subscriptions) {
            if (topic.equals(subscription.topic) && subscriber.equals(subscription.getSubscriber())) {
                return subscription;
            }
        }
        return null;
    }
}
