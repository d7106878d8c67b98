/*
 * Runnable that takes the dispatcher's lock, removes the postback from the dispatcher's queue and
 * then notifies the listener. Holding the lock across both steps keeps other code synchronized on
 * it from seeing the postback removed but not yet reported.
 */
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinPostbackListener;

public class PostbackTask implements Runnable {

    public final PostbackDispatcher owner;

    public final Postback postback;

    public final AppLovinPostbackListener listener;

    public PostbackTask(PostbackDispatcher postbackDispatcher, Postback postback2, AppLovinPostbackListener appLovinPostbackListener) {
        this.owner = postbackDispatcher;
        this.postback = postback2;
        this.listener = appLovinPostbackListener;
    }

    @Override
    public void run() {
        synchronized (owner.lock) {
            PostbackDispatcher.removeFromQueue(owner, postback);
            owner.notifyListener(postback, listener);
        }
    }
}
