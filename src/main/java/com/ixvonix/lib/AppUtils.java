/*
 * Static helpers that start ACTION_VIEW intents or query the package manager, and report the
 * outcome as a boolean instead of throwing. openUri and openFacebookLink both build a VIEW intent
 * around a parsed URI. The second also pins the intent to one fixed package, so it fails when that
 * app cannot take it. isPackageInstalled looks the name up and confirms that the returned package
 * name matches the one asked for.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class AppUtils {
    public static final boolean openUri(@NonNull Context context, @Nullable String uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null uri skips the intent entirely and returns false.
        if (uri != null) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                // Any failure, such as no activity being able to handle the intent, is printed and
                // falls through to return false.
                e.printStackTrace();
            }
        }
        return false;
    }

    public static final boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "str");
        // An empty name skips the lookup and returns false.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // 128 is PackageManager.GET_META_DATA; an absent package surfaces as
                // NameNotFoundException, which is swallowed so the method returns false.
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 128);
                Intrinsics.checkNotNullExpressionValue(info, "context.packageManager.getApplicationInfo(str, PackageManager.GET_META_DATA)");
                if (!TextUtils.isEmpty(info.packageName) && Intrinsics.areEqual(info.packageName, packageName)) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return false;
    }

    public static final boolean openFacebookLink(@NonNull Context context, @NonNull String link) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(link, "str");
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(link));
            // Pinning the package lets only that app resolve the intent; if it cannot,
            // startActivity throws and the method returns false.
            intent.setPackage("com.facebook.katana");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
