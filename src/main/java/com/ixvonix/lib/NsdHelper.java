/*
 * Static helpers around the platform network service discovery manager, which keep registration
 * listeners by service name. They also build device details as JSON and check an app settings
 * value.
 */
package com.ixvonix.lib;

import android.net.nsd.NsdManager;
import android.os.Build;

import com.facebook.FacebookSdk;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NsdHelper {
  public static final String TAG = "com.ixvonix.lib.dc0";
  public static HashMap<String, NsdManager.RegistrationListener> listeners = new HashMap<>();

  public static void unregister(String name) {
    NsdManager.RegistrationListener registrationListener = listeners.get(name);
    if (registrationListener != null) {
      NsdManager nsdManager = (NsdManager) FacebookSdk.getApplicationContext().getSystemService("servicediscovery");
      try {
        nsdManager.unregisterService(registrationListener);
      } catch (IllegalArgumentException e) {
        com.facebook.internal.y.A(TAG, e);
      }
      // The entry is dropped even when unregistration threw, so a stale listener is not tried
      // again.
      listeners.remove(name);
    }
  }

  public static String deviceInfoJson() {
    JSONObject jSONObject = new JSONObject();
    try {
      jSONObject.put("device", Build.DEVICE);
      jSONObject.put("model", Build.MODEL);
    } catch (JSONException e) {
    }
    return jSONObject.toString();
  }

  public static boolean isEnabled() {
    com.facebook.internal.n appSettings = com.facebook.internal.o.b(FacebookSdk.getApplicationId());
    // Returns false whenever the settings lookup returns null.
    return (appSettings == null || !appSettings.c.contains(com.facebook.internal.x.Enabled)) ? false : true;
  }
}
