package com.ixvonix.lib;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Syncs one saved-data type (SavedGamesService's extra_type) once AccountAuth knows the login
 * state: signed in, the type goes through AppStats' sign-in for that type, whose error reaches
 * the callback; signed out, there is nothing to sync.
 */
public final class SavedGamesTask implements AccountAuth.LoginListener {
    public final Context context;
    public final String type;
    public final SavedGamesCallback callback;

    public SavedGamesTask(Context context, String type, SavedGamesCallback callback) {
        this.context = context;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onLoggedIn() {
        AppStats.INSTANCE.signInForType(this.context, this.type, this.callback, false, false);
    }

    @Override
    public void onLoggedOut() {
        Intrinsics.stringPlus("saved games not logged in: ", this.type);
    }
}
