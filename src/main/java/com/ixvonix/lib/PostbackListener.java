/*
 * Listens for postback results for a PostbackTask. Success is ignored; failure logs the code and
 * URL as an error through the task's logger, under its tag.
 */
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinPostbackListener;

public class PostbackListener implements AppLovinPostbackListener {
    public final PostbackTask owner;

    public PostbackListener(PostbackTask task) {
        this.owner = task;
    }

    @Override // com.applovin.sdk.AppLovinPostbackListener
    public void onPostbackSuccess(String str) {
    }

    @Override // com.applovin.sdk.AppLovinPostbackListener
    public void onPostbackFailure(String str, int i) {
        // PostbackTask is assignable to TaskBase, which provides logger and tag.
        TaskBase taskBase = this.owner;
        taskBase.logger.error(taskBase.tag, "Failed to fire postback with code: " + i + " and url: " + str, null);
    }
}
