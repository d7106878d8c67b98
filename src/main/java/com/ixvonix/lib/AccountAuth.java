/*
 * Links Google sign-in to a Firebase account and keeps the result in static fields that the
 * singleton INSTANCE shares. startSignIn builds a client that asks for an ID token and the email,
 * stores it in signInClient and launches its intent from the fragment. The result intent goes to
 * handleSignInResult, which records the account id and passes a Firebase credential to
 * ReloadAuthCompleteListener, which reports to a LoginListener. isLoggedIn and the profile getters
 * read the FirebaseAuth instance, and fetchSavedData$default gates a saved-data fetch on login
 * state and pending uploads before it refreshes the token.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.norsalix.art.model.SaveGameBaseData;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AccountAuth {
    /**
     * The only instance; every piece of state lives in static fields, so all callers share one
     * sign-in state.
     */
    public static final AccountAuth INSTANCE = new AccountAuth();
    /**
     * Replaced on each startSignIn call and null until the first one.
     */
    public static GoogleSignInClient signInClient;
    /**
     * Written only by handleSignInResult and only when the account id is non-null, so a null id
     * leaves the previous value in place.
     */
    public static String signedInUserId;
    public static String signedInIdToken;
    /**
     * Uploads in progress per data type; fetchSavedData$default fails with "uploading" while the
     * count for its type is above zero, and a type with no entry counts as zero.
     */
    public static final Map<String, Integer> uploadingCounts = new LinkedHashMap<>();

    public interface SimpleCallback {
        void run();
    }

    /**
     * onError covers both "not logged in" and "upload in progress"; onSuccess receives null when
     * the fetch is skipped.
     */
    public interface FetchListener {
        void onError(Throwable th);

        void onSuccess(SaveGameBaseData saveGameBaseData);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * notifyLoginState calls exactly one of these, and handleSignInResult also calls onLoggedOut
     * when sign-in fails.
     */
    public interface LoginListener {
        void onLoggedOut();

        void onLoggedIn();
    }

    /**
     * With a null requestCode the intent is started without asking for a result, so nothing comes
     * back to be passed to handleSignInResult; with a code, the fragment's onActivityResult
     * receives it.
     */
    public final void startSignIn(Fragment fragment, Activity activity, Integer requestCode) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Requesting the ID token with the web client id is what lets getIdToken return a value
        // later, and the Firebase credential below is built from that token.
        GoogleSignInClient client = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(activity.getString(R.string.default_web_client_id)).requestEmail().build());
        signInClient = client;
        Intent signInIntent = client == null ? null : client.getSignInIntent();
        if (signInIntent != null) {
            if (requestCode != null) {
                fragment.startActivityForResult(signInIntent, requestCode.intValue());
                return;
            }
            fragment.startActivity(signInIntent);
        }
    }

    /**
     * Stores the account id, then signs in to Firebase with the Google ID token. An ApiException
     * reports the failure to the listener through onLoggedOut, as a failed Firebase sign-in does.
     */
    public final void handleSignInResult(Activity activity, Intent intent, LoginListener loginListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(loginListener, "listener");
        Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(intent);
        try {
            // getResult rethrows the failure of the sign-in task as the ApiException caught below.
            GoogleSignInAccount googleSignInAccount = signedInAccountFromIntent.getResult(ApiException.class);
            Intrinsics.checkNotNull(googleSignInAccount);
            googleSignInAccount.getId();
            googleSignInAccount.getIdToken();
            String id = googleSignInAccount.getId();
            if (id != null) {
                signedInUserId = id;
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullParameter("pref_firebase_sign_in_user_id", "key");
                Intrinsics.checkNotNullParameter(id, "value");
                // Below API 26 the id is written through PrefsHelper; from 26 on it goes straight
                // to the private "misc_prefs" file. Both paths use the same file name and key, and
                // apply() writes asynchronously.
                if (Build.VERSION.SDK_INT < 26) {
                    PrefsHelper.putString("misc_prefs", "pref_firebase_sign_in_user_id", id);
                } else {
                    SharedPreferences sharedPreferences = PreferenceUtils.wrapPreferences(activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                    sharedPreferences.edit().putString("pref_firebase_sign_in_user_id", id).apply();
                }
            }
            // The credential carries only the ID token; the access token is null.
            GoogleAuthCredential credential = new GoogleAuthCredential(googleSignInAccount.getIdToken(), null);
            Intrinsics.checkNotNullExpressionValue(credential, "getCredential(account.idToken, null)");
            FirebaseAuth instance = FirebaseAuth.getInstance();
            // The listener is registered against the activity, so the Tasks API removes it when
            // the activity stops, and a sign-in that completes after that point is not reported.
            instance.a(credential).addOnCompleteListener(activity, new ReloadAuthCompleteListener(activity, loginListener));
        } catch (ApiException e) {
            // callers handle a failed sign-in in onLoggedOut
            loginListener.onLoggedOut();
        }
    }

    /**
     * When there is no current user this returns without calling the listener, so the caller gets
     * no callback at all.
     */
    public final void refreshIdToken(Context context, RefreshListener refreshListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(refreshListener, "listener");
        FirebaseUser currentUser = FirebaseAuth.getInstance().f;
        if (currentUser != null) {
            // The completion of this task, and not this call, is what triggers
            // FirebaseTokenFetcher and so the listener.
            Task tokenTask = FirebaseAuth.getInstance(currentUser.Q1()).c(currentUser, true);
            if (tokenTask != null) {
                tokenTask.addOnCompleteListener(new FirebaseTokenFetcher(context, refreshListener));
            }
        }
    }

    /**
     * Decides from isLoggedIn at the moment of the call, so it reports the current state only.
     */
    public final void notifyLoginState(Context context, LoginListener loginListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loginListener, "listener");
        if (isLoggedIn(context)) {
            loginListener.onLoggedIn();
        } else {
            loginListener.onLoggedOut();
        }
    }

    public final boolean isLoggedIn(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return FirebaseAuth.getInstance().f != null;
    }

    /**
     * Returns null when no user is signed in.
     */
    public final Uri getUserPhotoUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseUser currentUser = FirebaseAuth.getInstance().f;
        if (currentUser == null) {
            return null;
        }
        return currentUser.getPhotoUrl();
    }

    /**
     * Returns null when no user is signed in.
     */
    public final String getUserDisplayName(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseUser currentUser = FirebaseAuth.getInstance().f;
        if (currentUser == null) {
            return null;
        }
        return currentUser.getDisplayName();
    }

    /**
     * The checks run in a fixed order: login, then pending upload, then skipFetch. For example, if
     * type "x" has a count of 2 in uploadingCounts, the listener gets "uploading" even when
     * skipFetch is true.
     */
    public static void fetchSavedData$default(AccountAuth accountAuth, Context context, String type, FetchListener fetchListener, boolean skipFetch, int mask) {
        // bit 8 of the mask means skipFetch was not passed and takes its default
        if ((mask & 8) != 0) {
            skipFetch = false;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(fetchListener, "listener");
        Intrinsics.stringPlus("fetchSavedData ", type);
        if (!accountAuth.isLoggedIn(context)) {
            fetchListener.onError(new RuntimeException("fetchSavedData not login"));
        } else {
            Integer count = uploadingCounts.get(type);
            if ((count == null ? 0 : count.intValue()) > 0) {
                fetchListener.onError(new RuntimeException("uploading"));
            } else if (skipFetch) {
                fetchListener.onSuccess(null);
            } else {
                // The fetch for this type starts only after the token refresh completes, inside
                // SavedDataFetchTask.
                accountAuth.refreshIdToken(context, new SavedDataFetchTask(type, fetchListener));
            }
        }
    }
}
