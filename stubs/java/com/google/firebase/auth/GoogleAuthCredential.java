// Stand-in for com.google.firebase.auth.GoogleAuthCredential (firebase-auth, not served): the Google ID token and
// access token a sign-in is tried with.
package com.google.firebase.auth;

public final class GoogleAuthCredential {
    private final String idToken;
    private final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
