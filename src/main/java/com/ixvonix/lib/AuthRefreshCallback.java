package com.ixvonix.lib;

/**
 * After a successful Firebase sign-in, ReloadAuthCompleteListener fetches the ID token with this
 * listener: once the token is stored, the login listener hears of the sign-in's success through
 * onLoggedIn (a failed sign-in reaches onLoggedOut, as in ReloadAuthCompleteListener).
 */
public final class AuthRefreshCallback implements AccountAuth.RefreshListener {
    public final AccountAuth.LoginListener listener;

    public AuthRefreshCallback(AccountAuth.LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        listener.onLoggedIn();
    }
}
