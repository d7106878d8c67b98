/*
 * Resolves where painting task files live under the app's external files directory and checks the
 * free space there. The root path is resolved once and cached in a static field. Task paths append
 * the task id to that root, and an empty string means storage is unavailable.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskStorage {

    /**
     * Null until a directory resolves. If no directory can be found it stays null, and each later
     * call tries again.
     */
    public static String cachedRootPath;

    public static final String getRootPath(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (cachedRootPath == null) {
            try {
                File externalFilesDir = context.getExternalFilesDir(null);
                cachedRootPath = externalFilesDir == null ? null : externalFilesDir.getAbsolutePath() + "/painting_task/";
            } catch (IllegalStateException ex) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable(Intrinsics.stringPlus("Get root path failed, ", ex.getMessage())));
                try {
                    File picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    cachedRootPath = picturesDir == null ? null : picturesDir.getAbsolutePath() + "/painting_task/";
                } catch (IllegalStateException retryEx) {
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(Intrinsics.stringPlus("Get root path failed, ", retryEx.getMessage())));
                }
            }
        }
        String rootPath = cachedRootPath;
        return rootPath != null ? rootPath : "";
    }

    public static final String getTaskPath(Context context, String id) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        String rootPath = getRootPath(context);
        // The empty root is passed through, so callers never receive a bare id as a relative path.
        // Otherwise, a root of ".../painting_task/" with id "42" gives ".../painting_task/42/".
        if (TextUtils.isEmpty(rootPath)) {
            return "";
        }
        return rootPath + id + '/';
    }

    public static final boolean hasEnoughStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        long sizeMb = 0L;
        Intrinsics.checkNotNullParameter(context, "context");
        File externalFilesDir = context.getExternalFilesDir(null);
        String absolutePath = externalFilesDir == null ? null : externalFilesDir.getAbsolutePath();
        if (absolutePath != null) {
            // Free space available on the volume holding the external files dir, in megabytes
            StatFs statFs = new StatFs(absolutePath);
            sizeMb = (statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong()) / (1024 * 1024);
        }
        // At least 10 MB must be free. When the external files directory is missing, sizeMb stays
        // 0 and the result is false.
        return sizeMb >= 10;
    }
}
