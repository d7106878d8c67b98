/*
 * Registers the push token with a remote user-info endpoint off the main thread. start cancels any
 * running instance, stores a new one in sInstance with a weak reference to the application
 * context, and runs doInBackground with the action and token. That step may skip, ask Firebase for
 * a token when none was given, or call registerToken. registerToken chooses first registration or
 * update by whether "gcmid" is stored, and uploadUserInfo builds the request URL and hands the
 * fetch to sExecutor. handleRegisterResponse then stores "gcmid" and "time" on success, which
 * later decides updates and the three-day skip.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.smartcross.app.SmartCross;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationTask extends AsyncTask {
    /**
     * One static executor shared by every instance; the HTTP fetch and its result handling run
     * here, not on the AsyncTask pool.
     */
    public static Executor sExecutor = ExecutorFactory.newNamedExecutor("\u200bcom.smartcross.app.RegistrationTask");
    /**
     * The task most recently started by start; each valid start replaces it.
     */
    public static RegistrationTask sInstance;
    /**
     * Weak so the task does not keep the context alive; each use checks for null and does nothing
     * once it is cleared.
     */
    public WeakReference<Context> mCtx;

    public final void registerToken(final String token) {
        try {
            // No stored gcmid means no earlier success, so the upload is sent as a first
            // registration; any exception here ends the attempt with no request.
            if (TextUtils.isEmpty((String) PrefsHelper.get(SmartCross.getSharedPrefs().getPreferences(), "gcmid", "", String.class))) {
                uploadUserInfo(token, true);
            } else {
                uploadUserInfo(token, false);
            }
        } catch (Exception unused) {
        }
    }

    public final void uploadUserInfo(final String token, boolean firstRegistration) {
        WeakReference<Context> ctx = this.mCtx;
        Context context = null;
        if (ctx != null) {
            context = ctx.get();
        }
        if (context != null) {
            // Without an active, available and connected network the method returns with no
            // request and no tracking event.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                Uri.Builder buildUpon = Uri.parse("https://api.service.example/v1/users/update-user-info").buildUpon();
                try {
                    String rawId = PreferenceUtils.getRawUserId(context);
                    // Stays empty when the raw id is empty or hashing throws, so obid is then sent
                    // as an empty value.
                    String hashedId = "";
                    if (!TextUtils.isEmpty(rawId)) {
                        try {
                            MessageDigest instance = MessageDigest.getInstance("SHA-1");
                            instance.reset();
                            instance.update(rawId.getBytes("utf-8"));
                            // SHA-1 over the UTF-8 bytes of the raw id, turned into text by toHex.
                            hashedId = PreferenceUtils.toHex(instance.digest());
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    buildUpon.appendQueryParameter("obid", hashedId);
                    buildUpon.appendQueryParameter("duid", PreferenceUtils.getDeviceUid(context));
                    buildUpon.appendQueryParameter("appKey", PushConfig.instance.appKey);
                    buildUpon.appendQueryParameter("nation", Locale.getDefault().getCountry());
                    buildUpon.appendQueryParameter("gcmId", token);
                    buildUpon.appendQueryParameter("androidVersion", Build.VERSION.SDK);
                    buildUpon.appendQueryParameter("language", Locale.getDefault().getLanguage());
                    buildUpon.appendQueryParameter("manufacturer", Build.MANUFACTURER);
                    String packageName = context.getPackageName();
                    // Stays 0 when the package lookup fails, so appVersion is then sent as "0".
                    int i = 0;
                    try {
                        i = context.createPackageContext(packageName, 3).getPackageManager().getPackageInfo(packageName, 0).versionCode;
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    buildUpon.appendQueryParameter("appVersion", String.valueOf(i));
                    buildUpon.appendQueryParameter("channel", context.getPackageName());
                    buildUpon.appendQueryParameter("packageName", context.getPackageName());
                    buildUpon.appendQueryParameter("isDebug", "false");
                    buildUpon.appendQueryParameter("sign", SignatureHelper.sign(context, PushConfig.instance.appKey));
                    // Sends 1 for an update and 0 for a first registration; for example, a stored
                    // gcmid gives firstRegistration false and isUpdate=1.
                    buildUpon.appendQueryParameter("isUpdate", String.valueOf(!firstRegistration ? 1 : 0));
                    buildUpon.appendQueryParameter("version", "2");
                } catch (Exception unused2) {
                }
                final String uri = buildUpon.build().toString();
                final Context appContext = context;
                sExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The attempt is tracked before the request, so each fetch run logs one
                        // attempt plus at most one success or failure event.
                        EventTracker.track(appContext, "push", "push_reg_fcm_id", "tech", null);
                        try {
                            if (!TextUtils.isEmpty(uri)) {
                                // Any exception from the fetch or from handling its response is
                                // recorded as a failure event.
                                RegistrationTask.handleRegisterResponse(RegistrationTask.this, PreferenceUtils.fetch(uri, appContext), token);
                            }
                        } catch (Exception e) {
                            EventTracker.track(appContext, "push", "push_reg_fcm_id_fail", "tech", null);
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    public static void handleRegisterResponse(RegistrationTask registrationTask, String response, String token) {
        WeakReference<Context> weakReference = registrationTask.mCtx;
        Context context = null;
        if (weakReference != null) {
            context = (Context) weakReference.get();
        }
        // A cleared context or empty response stores nothing and tracks nothing.
        if (context != null && !TextUtils.isEmpty(response)) {
            try {
                JSONObject jSONObject = new JSONObject(response);
                // optInt returns 0 when errorCode is missing or not a number, so such a response
                // counts as success.
                int optInt = jSONObject.optInt("errorCode");
                jSONObject.optString("errorMsg");
                if (optInt == 0) {
                    // Saving the token makes later registerToken calls send isUpdate=1, and saving
                    // the time lets doInBackground skip repeats.
                    PrefsHelper.put(SmartCross.getSharedPrefs().getPreferences(), "gcmid", token);
                    PrefsHelper.put(SmartCross.getSharedPrefs().getPreferences(), "time", System.currentTimeMillis());
                    EventTracker.track(context, "push", "push_reg_fcm_id_success", "tech", null);
                    return;
                }
                EventTracker.track(context, "push", "push_reg_fcm_id_fail", "tech", null);
            } catch (JSONException e) {
                EventTracker.track(context, "push", "push_reg_fcm_id_fail", "tech", null);
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        // params must be a String array; any length other than 2 does nothing and still returns
        // TRUE.
        String[] args = (String[]) params;
        if (args.length == 2) {
            String action = args[0];
            String token = args[1];
            if ("register_action_register".equals(action)) {
                // Skip a plain registration within three days of the last successful one.
                long lastTime = SmartCross.getSharedPrefs().getLong("time", 0L);
                // 259200000 ms is 3 × 24 × 60 × 60 × 1000; only the register action is skipped
                // this way, while a token refresh always proceeds.
                if (System.currentTimeMillis() - lastTime < 259200000L) {
                    return Boolean.TRUE;
                }
            }
            if (TextUtils.isEmpty(token)) {
                // A null or empty token starts an asynchronous Firebase instance-id request, and
                // this task is handed to the completion listener.
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenCompleteListener(this));
            } else {
                registerToken(token);
            }
        }
        return Boolean.TRUE;
    }

    @Override
    public void onCancelled(Object result) {
    }

    @Override
    public void onPostExecute(Object result) {
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onProgressUpdate(Object... values) {
    }

    public static void start(Context context, String action, String token) {
        boolean z;
        // Only the register and token-refresh actions start a task; any other action returns
        // without cancelling the current one.
        if ("register_action_register".equals(action)) {
            z = true;
        } else {
            z = "register_action_token_refresh".equals(action);
        }
        if (z) {
            RegistrationTask registrationTask = sInstance;
            if (registrationTask != null) {
                // Cancelling affects only the earlier AsyncTask; a request it already passed to
                // sExecutor still runs.
                registrationTask.cancel(true);
            }
            sInstance = new RegistrationTask();
            RegistrationTask registrationTask2 = sInstance;
            // The application context is kept, not the caller's, so the weak reference points at a
            // long-lived context.
            Context applicationContext = context.getApplicationContext();
            Objects.requireNonNull(registrationTask2);
            registrationTask2.mCtx = new WeakReference<>(applicationContext);
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting behind them on the serial default.
            sInstance.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{action, token});
        }
    }
}
