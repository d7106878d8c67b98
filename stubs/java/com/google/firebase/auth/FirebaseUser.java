// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, not served): a signed-in user (there is never
// one here). Q1 is the R8 name the app's code calls for the user's FirebaseApp.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

public abstract class FirebaseUser {
    public abstract Uri getPhotoUrl();

    public abstract String getDisplayName();

    public abstract FirebaseApp Q1();
}
