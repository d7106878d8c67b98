/*
 * Deletes downloaded puzzle archives and the app cache directory on a background thread, then
 * reports the total. It collects every file named content.zip found directly inside each
 * subdirectory of the root folder and adds the activity's cache directory. Each existing target
 * goes to the activity's deleteRecursively, and the returned bytes divided by 1024 are added to
 * the shared counter. When all targets are done, it launches ClearCacheResultToast on the main
 * dispatcher with the same counter, so the toast reads the finished total.
 */
package com.norsalix.art.activity;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.IoSchedulerProvider;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.ArrayList;

@DebugMetadata(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheTask extends SuspendLambda implements Function2<Object, Object, Object>  {
    // Root of the per-puzzle folders; only one level of subdirectories below it is searched for
    // archives.
    public final File rootDir;
    public final SettingsActivity settingsActivity;
    public final IntRef sizeTracker;

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        ClearCacheTask task = new ClearCacheTask(this.rootDir, this.settingsActivity, this.sizeTracker, completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList<File> targets = new ArrayList<>();
        File root = this.rootDir;
        Activity activity = this.settingsActivity;
        // listFiles returns null when root is missing or not a directory. In that case no archives
        // are collected and only the cache directory is cleared.
        File[] rootChildren = root.listFiles();
        if (rootChildren != null) {
            for (int i = 0; i < rootChildren.length; ++i) {
                File child = rootChildren[i];
                if (child.isDirectory()) {
                    File[] entries = child.listFiles();
                    if (entries != null) {
                        for (int j = 0; j < entries.length; ++j) {
                            File entry = entries[j];
                            if (Intrinsics.areEqual(entry.getName(), "content.zip")) {
                                Intrinsics.checkNotNullExpressionValue(entry, "it");
                                targets.add(entry);
                            }
                        }
                    }
                }
            }
        }
        File cacheDir = activity.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "cacheDir");
        targets.add(cacheDir);
        IntRef tracker = this.sizeTracker;
        SettingsActivity owner = this.settingsActivity;
        // Targets that no longer exist are skipped instead of being passed to deleteRecursively.
        for (File target : targets) {
            if (target.exists()) {
                // Each target's byte count is truncated to whole kilobytes before it is added. A
                // 5000-byte archive adds 4, a target under 1024 bytes adds 0, and the cache
                // directory counts as one target however many files it holds.
                tracker.element += ((int) (owner.deleteRecursively(target) / 1024L));
            }
        }
        // Launched only after the loop, so the toast never sees a partial total. If
        // deleteRecursively throws, this line is never reached and no toast appears. The null
        // completion is replaced when launch calls create.
        BuildersKt.launch(IoSchedulerProvider.instance, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ClearCacheResultToast(this.settingsActivity, this.sizeTracker, null));
        return Unit.INSTANCE;
    }

    public ClearCacheTask(File rootDir, SettingsActivity settingsActivity, IntRef sizeTracker, Continuation<? super ClearCacheTask> completion) {
        super(2, (Continuation) completion);
        this.rootDir = rootDir;
        this.settingsActivity = settingsActivity;
        this.sizeTracker = sizeTracker;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClearCacheTask(this.rootDir, this.settingsActivity, this.sizeTracker, (Continuation) completion);
    }
}
