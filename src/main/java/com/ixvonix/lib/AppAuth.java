/*
 * Thin FirebaseAuth subclass that only forwards the app to the superclass constructor.
 */
package com.ixvonix.lib;

import com.google.firebase.auth.FirebaseAuth;

public final class AppAuth extends FirebaseAuth {
    public AppAuth(FirebaseApp firebaseApp) {
        super(firebaseApp);
    }
}
