/*
 * An OkHttp interceptor that rewrites every outgoing request. It appends a sign query parameter
 * and adds identity headers: user agent, locale, device model and id, app id, package, version, OS
 * and channel. When a user token exists it also adds an Authorization bearer header, then sends
 * the rewritten request down the chain. The sign value is computed from the app key, app version
 * and device id, and cached in the signature field once it is non-empty. The context must be set
 * before the first request.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.request.RequestManager;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignatureInterceptor implements Interceptor {
    public Context context;
    /**
     * Cached lowercase hex MD5 signature. It is null until the first request and is recomputed on
     * any request while it is null or empty.
     */
    public String signature;

    public SignatureInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Fails with a NullPointerException carrying this message when no context was supplied,
        // before the request is touched.
        Objects.requireNonNull(this.context, "Please call RequestManager.getInstance().init(context) first");
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        // Add sign.
        if (TextUtils.isEmpty(signature)) {
            String hexString = "";
            RequestManager requestManager = RequestManager.INSTANCE;
            Context applicationContext = this.context.getApplicationContext();
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            String deviceId = DeviceIdProvider.getDeviceId(applicationContext);
            // Generate params signature string.
            String format = String.format(Locale.US, "app_key%1$sapp_version%2$sduid%3$s", Arrays.copyOf(new Object[]{"YOUR_APP_KEY", "1", deviceId}, 3));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
            if (!format.isEmpty()) {
                try {
                    // Calculate MD5 value.
                    MessageDigest instance = MessageDigest.getInstance("MD5");
                    instance.update(format.getBytes());
                    byte[] digest = instance.digest();
                    if (digest == null || digest.length == 0) {
                        hexString = "";
                    } else {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (byte b : digest) {
                            // Masking with 255 turns the signed byte into 0..255. Values below 16
                            // get a leading zero so each byte is exactly two hex digits, for
                            // example 0x0A becomes 0a and -1 becomes ff.
                            int i = b & 255;
                            if (i < 16) {
                                stringBuffer.append("0");
                            }
                            stringBuffer.append(Integer.toHexString(i));
                        }
                        hexString = stringBuffer.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                }
            }

            // Formats the signature source string and its md5 hash; the result is only null-checked.
            Intrinsics.checkNotNullExpressionValue(String.format("sign original string %1$s %n%2$s", Arrays.copyOf(new Object[]{format, hexString}, 2)), "java.lang.String.format(format, *args)");
            Intrinsics.checkNotNullExpressionValue(hexString, "md5String");
            signature = hexString;
        }
        // An empty hash, from an empty source or a missing MD5 algorithm, adds no sign parameter
        // and leaves signature empty, so the next request computes it again.
        if (!TextUtils.isEmpty(this.signature)) {
            // The value is added as is; hex digits need no escaping.
            urlBuilder.addEncodedQueryParameter("sign", this.signature);
        }

        // Add headers.
        RequestManager requestManager = RequestManager.INSTANCE;
        Context applicationContext = this.context.getApplicationContext();
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        String country = Locale.getDefault().getCountry();
        // Falls back to US and en when the default locale has no country or no language.
        if (PreferenceUtils.isNullOrEmpty(country)) {
            country = "US";
        }
        String language = Locale.getDefault().getLanguage();
        if (PreferenceUtils.isNullOrEmpty(language)) {
            language = "en";
        }
        String deviceId = DeviceIdProvider.getDeviceId(applicationContext);
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        // Eight values fill the user agent in order: package, version, device id, app key,
        // country, language, SDK level and screen density in dpi.
        String formatUserAgent = String.format(Locale.US, "%s/%s (%s/%s) Country/%s Language/%s System/android Version/%s Screen/%s",
                Arrays.copyOf(new Object[]{"com.free.jigsaw.puzzles.games.halloween", "1", deviceId, "YOUR_APP_KEY", country, language,
                        String.valueOf(Build.VERSION.SDK_INT), String.valueOf(densityDpi)}, 8));
        Intrinsics.checkNotNullExpressionValue(formatUserAgent, "java.lang.String.format(locale, format, *args)");
        newBuilder.addHeader("User-Agent", formatUserAgent);
        newBuilder.addHeader("Accept-Charset", "UTF-8");
        // If Locale.toString throws, a fixed en_US value is sent instead.
        try {
            newBuilder.addHeader("Accept-Language", Locale.getDefault().toString());
        } catch (Exception e) {
            newBuilder.addHeader("Accept-Language", "en_US");
        }
        String model = Build.MODEL;
        if (PreferenceUtils.isNullOrEmpty(model)) {
            model = "Unknown";
        }
        newBuilder.addHeader("X-Model", model);
        newBuilder.addHeader("Vuid", PaintingApplication.companion.getVuid());
        newBuilder.addHeader("Coloring-Api-Version", "8");
        newBuilder.addHeader("Coloring-Res-Version", "6");

        // Add app id and app version code.
        newBuilder.addHeader("X-APP-ID", "YOUR_APP_KEY");
        newBuilder.addHeader("X-PKG-NAME", "com.free.jigsaw.puzzles.games.halloween");
        newBuilder.addHeader("X-VER-CODE", "1");

        // This lookup passes the stored context itself rather than its application context.
        newBuilder.addHeader("X-DEVICE-ID", DeviceIdProvider.getDeviceId(this.context));
        newBuilder.addHeader("X-OS-VER", Build.VERSION.SDK_INT + "");
        newBuilder.addHeader("X-OS-NAME", "Android");
        newBuilder.addHeader("X-CHANNEL", "GooglePlay");

        // Add Authorization header.
        AccountAuth googleSignInHolder = AccountAuth.INSTANCE;
        // Uses the in-memory token first; if it is absent, it is loaded from prefs once and kept
        // on AccountAuth for later requests.
        String userToken = AccountAuth.signedInIdToken;
        if (userToken == null) {
            MiscPrefs miscPrefs = MiscPrefs.instance;
            if (miscPrefs.containsGlobalKey("pref_firebase_sign_in_user_token")) {
                AccountAuth.signedInIdToken = miscPrefs.getGlobalString("pref_firebase_sign_in_user_token");
            }
            userToken = AccountAuth.signedInIdToken;
        }
        // An empty token is treated like a missing one, so no Authorization header is sent.
        if (userToken != null && !userToken.isEmpty()) {
            newBuilder.addHeader("Authorization", "Bearer " + (userToken));
        }

        // Add query param
        HttpUrl httpUrl = urlBuilder.build();
        // The rebuilt URL carries the sign parameter. Headers were added with addHeader, so any
        // existing headers with the same names stay alongside the new ones.
        Request newRequest = newBuilder.url(httpUrl).build();
        try {
            // Any failure from later in the chain, including unchecked ones, reaches the caller
            // wrapped in an IOException.
            return chain.proceed(newRequest);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
