// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (play-services-auth, not served): a
// signed-in Google account (there is never one here).
package com.google.android.gms.auth.api.signin;

public abstract class GoogleSignInAccount {
    public abstract String getId();

    public abstract String getIdToken();
}
