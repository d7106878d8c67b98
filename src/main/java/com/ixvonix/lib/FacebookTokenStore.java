/*
 * Holds the Facebook SDK access-token SharedPreferences file, wrapped by PreferenceUtils.secure
 * and opened in private mode when the store is constructed.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

public final class FacebookTokenStore {
    public final SharedPreferences sharedPreferences = PreferenceUtils.secure(FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0));
}
