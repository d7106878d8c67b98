/*
 * Runs tracker callback b with the stored token when executed. The call is skipped if CrashGuard
 * reports this instance as crashing, and any throwable from the callback goes to CrashGuard
 * instead of the caller.
 */
package com.ixvonix.lib;

import com.facebook.AccessToken;

public class AccessTokenCallbackRunnable implements Runnable {
    public final AccessTokenTracker callback;
    public final AccessToken.b token;

    public AccessTokenCallbackRunnable(AccessTokenTracker accessTokenTracker, AccessToken.b token) {
        this.callback = accessTokenTracker;
        this.token = token;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (CrashGuard.isCrashing(this)) {
            return;
        }
        try {
            this.callback.b(this.token);
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, this);
        }
    }
}
