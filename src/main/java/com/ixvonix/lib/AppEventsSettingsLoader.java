/*
 * Fetches the app settings for the current Facebook application id and rebuilds the SettingsRule
 * set from the settings' JSON string field. It does nothing when no settings or no string are
 * available. Both this class and SettingsRule are guarded by CrashShieldHandler, so a Throwable
 * from either is handed to it instead of propagating.
 */
package com.ixvonix.lib;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppEventsSettingsLoader {
  public static final String TAG;
  public static Boolean enabled;

  static {
    TAG = "com.ixvonix.lib.ba0";
    enabled = Boolean.FALSE;
  }

  public static void loadSettings() {
    if (CrashShieldHandler.isObjectCrashing(AppEventsSettingsLoader.class)) {
      return;
    }
    try {
      String appId = FacebookSdk.getApplicationId();
      FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(appId, false);
      if (settings == null) {
        return;
      }
      String s = settings.l;
      if (s == null) {
        return;
      }
      Set<SettingsRule> rules = SettingsRule.rules;
      if (!CrashShieldHandler.isObjectCrashing(SettingsRule.class)) {
        try {
          // Clearing before loading drops rules from any earlier call. If the string is not valid
          // JSON, the JSONException is swallowed and the set stays empty.
          SettingsRule.rules.clear();
          SettingsRule.loadRules(new JSONObject(s));
        } catch (JSONException e) {
        } catch (Throwable e) {
          CrashShieldHandler.handleThrowable(e, SettingsRule.class);
        }
      }
      return;
    }
    catch(Throwable throwable) {
      CrashShieldHandler.handleThrowable(throwable, AppEventsSettingsLoader.class);
      return;
    }
  }
}
