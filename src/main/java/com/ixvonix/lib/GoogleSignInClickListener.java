/*
 * Starts Google sign-in from the login screen when the button is clicked. It builds a client that
 * asks for an ID token for the app's web client and for the user's email, and keeps the client in
 * a static field of AccountAuth so later code can reach it. It then launches the sign-in intent
 * and waits for a result.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.norsalix.art.activity.LogInActivity;

public final class GoogleSignInClickListener implements View.OnClickListener {
    public final LogInActivity activity;

    public GoogleSignInClickListener(LogInActivity logInActivity) {
        this.activity = logInActivity;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity this$0 = this.activity;
        int defaultValue = LogInActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        AccountAuth accountAuth = AccountAuth.INSTANCE;
        Integer num = 9001;
        Intrinsics.checkNotNullParameter(this$0, "activity");
        // The ID token can only be issued when the default_web_client_id string matches a web
        // client of the backend project.
        GoogleSignInClient signinClient = GoogleSignIn.getClient(this$0, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(this$0.getString(R.string.default_web_client_id)).requestEmail().build());
        // The client is stored before it is launched, so the result handler can find it.
        AccountAuth.signInClient = signinClient;
        Intent signInIntent = signinClient == null ? null : signinClient.getSignInIntent();


        if (signInIntent != null) {
            if (num != null) {
                // 9001 is the request code the activity's result handler must match.
                this$0.startActivityForResult(signInIntent, num.intValue());
            } else {
                this$0.startActivity(signInIntent);
            }
        }
    }
}
