/*
 * Singleton that restores stored auth state from a shared-preferences file. Building it also
 * creates the AuthStateHolder instance if none exists yet.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class ProcessDeathHelper {
    public static final ProcessDeathHelper INSTANCE = new ProcessDeathHelper();
    public final AuthStateStore b;

    public ProcessDeathHelper() {
        AuthStateStore store = AuthStateStore.INSTANCE;
        if (AuthStateHolder.instance == null) {
            AuthStateHolder.instance = new AuthStateHolder();
        }
        this.b = store;
    }

    public final void a(Context context) {
        Objects.requireNonNull(this.b);
        Preconditions.checkNotNull(context);
        // Mode 0 is MODE_PRIVATE. Everything read from that file is handed to AuthStateStore.load.
        AuthStateStore.load(PreferenceUtils.readPreferences(context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0)));
    }
}
