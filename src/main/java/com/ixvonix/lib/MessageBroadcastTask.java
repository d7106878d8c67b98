/*
 * Runnable that delivers one communicator message through sendBroadcastSync, on the broadcast
 * manager obtained from the messaging service's field a. Delivery happens on whatever thread runs
 * the task, with null as the second argument.
 */
package com.ixvonix.lib;

import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.sdk.AppLovinBroadcastManager;

public class MessageBroadcastTask implements Runnable {
    public final MessagingServiceImpl messagingService;
    public final CommunicatorMessageImpl message;

    @Override
    public void run() {
        AppLovinBroadcastManager.getInstance(this.messagingService.a).sendBroadcastSync(this.message, null);
    }

    public MessageBroadcastTask(MessagingServiceImpl messagingServiceImpl, CommunicatorMessageImpl communicatorMessageImpl) {
        this.messagingService = messagingServiceImpl;
        this.message = communicatorMessageImpl;
    }
}
