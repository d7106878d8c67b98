/*
 * Helpers for on-device model work, guarded by CrashHandler. If the class is flagged as crashing,
 * each method returns null immediately, and any throwable is handed to CrashHandler with null
 * returned. One method gives a cache folder under the app's files directory and creates it if
 * needed. The other turns text into a fixed-length vector of UTF-8 byte values.
 */
package com.ixvonix.lib;

import android.text.TextUtils;

import com.facebook.FacebookSdk;

import java.io.File;
import java.nio.charset.Charset;

public class MlUtils {
    public static File getMlCacheDir() {
        if (CrashHandler.isObjectCrashing(MlUtils.class)) {
            return null;
        }
        try {
            File file = new File(FacebookSdk.getApplicationContext().getFilesDir(), "facebook_ml/");
            // Returns null when the folder is absent and mkdirs fails.
            if (!file.exists() && !file.mkdirs()) {
                return null;
            }
            return file;
        } catch (Throwable th) {
            CrashHandler.handleThrowable(th, MlUtils.class);
            return null;
        }
    }

    public static int[] featurizeText(String str, int i) {
        if (CrashHandler.isObjectCrashing(MlUtils.class)) {
            return null;
        }
        try {
            int[] iArr = new int[i];
            String normalized;
            if (!CrashHandler.isObjectCrashing(MlUtils.class)) {
                try {
                    // Trims the text and collapses each whitespace run to a single space. For
                    // example, "  a \t b " becomes "a b".
                    normalized = TextUtils.join(" ", str.trim().split("\\s+"));
                } catch (Throwable th) {
                    CrashHandler.handleThrowable(th, MlUtils.class);
                    normalized = null;
                }
            } else {
                normalized = null;
            }
            byte[] bytes = normalized.getBytes(Charset.forName("UTF-8"));
            // The output has length i. Shorter text is padded with zeros and longer text is cut
            // off. Each byte is masked to 0..255, so "ab" with i=4 gives [97, 98, 0, 0].
            for (int i2 = 0; i2 < i; i2++) {
                if (i2 < bytes.length) {
                    iArr[i2] = bytes[i2] & 255;
                } else {
                    iArr[i2] = 0;
                }
            }
            return iArr;
        } catch (Throwable th) {
            CrashHandler.handleThrowable(th, MlUtils.class);
            return null;
        }
    }
}
