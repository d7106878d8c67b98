/*
 * Runnable that walks the FirebaseAuth instance's d collection and calls a on each listener,
 * passing that same auth instance.
 */
package com.ixvonix.lib;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthListenersNotifier implements Runnable {
    public final FirebaseAuth auth;

    public AuthListenersNotifier(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }

    @Override
    public final void run() {
        for (FirebaseAuth.a listener : this.auth.d) {
            listener.a(this.auth);
        }
    }
}
