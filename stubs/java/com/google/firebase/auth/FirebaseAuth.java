// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served): no user is ever signed in, and
// a sign-in attempt fails through the task the caller listens to. Members keep the names the app's code calls
// them by (R8 names of the real SDK): f = current user, a = signInWithCredential, c = getAccessToken.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** The signed-in user: none. */
    public FirebaseUser f;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    /** Signing in with a credential fails: no auth server is reached. */
    public Task<AuthResult> a(GoogleAuthCredential credential) {
        return Tasks.forException(new FirebaseException("Sign-in is not available"));
    }

    /** A token for the given user; with no user signed in, there is none to give. */
    public Task<Object> c(FirebaseUser user, boolean forceRefresh) {
        return Tasks.forException(new FirebaseException("No user is signed in"));
    }

    public void signOut() {
        f = null;
    }
}
