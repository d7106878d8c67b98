/*
 * Runnable that fills ActivityTracker.currentSession from SessionStore.loadStored only when no
 * session is set yet; errors go to CrashGuard, and an instance marked as crashing skips the work.
 */
package com.ixvonix.lib;

public final class InitTask implements Runnable {

    @Override
    public void run() {
        if (CrashGuard.isObjectCrashing(this)) return;

        try {
            if (null == ActivityTracker.currentSession) ActivityTracker.currentSession = SessionStore.loadStored();
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
        }
    }
}
