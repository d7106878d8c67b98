/*
 * Fails a MessengerConnection with code 1 if it is still in the binding state when this runs.
 */
package com.ixvonix.lib;

public final class BindTimeoutRunnable implements Runnable {
    public final MessengerConnection connection;

    public BindTimeoutRunnable(MessengerConnection messengerConnection) {
        this.connection = messengerConnection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerConnection messengerConnection = this.connection;
        // Holding the connection's monitor keeps the state check and the failure call atomic.
        synchronized (messengerConnection) {
            // State 1 means the service is still binding
            if (messengerConnection.state == 1) {
                messengerConnection.fail(1, "Timed out while binding");
            }
        }
    }
}
