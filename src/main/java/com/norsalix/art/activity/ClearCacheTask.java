package com.norsalix.art.activity;

import android.app.Activity;

import com.ixvonix.lib.Constants;
import com.ixvonix.lib.Continuation3;
import com.ixvonix.lib.DebugMetadata;
import com.ixvonix.lib.HintShownTracker;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.IoSchedulerProvider;
import com.ixvonix.lib.MainSchedulerHolder;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.TwoArgFunction;
import com.ixvonix.lib.UnitValue;
import com.ixvonix.lib.c23;

import java.io.File;
import java.util.ArrayList;

@DebugMetadata(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheTask extends SuspendLambda implements TwoArgFunction  {
    public final File rootDir;
    public final SettingsActivity settingsActivity;
    public final HintShownTracker sizeTracker;

    // Builds a fresh task with the same root, activity and tracker and runs it directly, returning
    // Unit.
    @Override
    public Object invoke2(Object scope, Object continuation) {
        Continuation3 completion = (Continuation3) continuation;
        ClearCacheTask task = new ClearCacheTask(this.rootDir, this.settingsActivity, this.sizeTracker, completion);
        UnitValue unit = UnitValue.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c23.S2(result);
        int flags = Constants.buildFlags;
        ArrayList<File> targets = new ArrayList<>();
        File root = this.rootDir;
        Activity activity = this.settingsActivity;
        // Collects only files named "content.zip" exactly one level below the root, such as
        // root/abc/content.zip. Files directly in root and anything deeper are left alone. A null
        // listing (missing or unreadable root) adds nothing.
        File[] rootChildren = root.listFiles();
        if (rootChildren != null) {
            for (int i = 0; i < rootChildren.length; ++i) {
                File child = rootChildren[i];
                if (child.isDirectory()) {
                    File[] entries = child.listFiles();
                    if (entries != null) {
                        for (int j = 0; j < entries.length; ++j) {
                            File entry = entries[j];
                            if (Intrinsics.a(entry.getName(), "content.zip")) {
                                Intrinsics.d(entry, "it");
                                targets.add(entry);
                            }
                        }
                    }
                }
            }
        }
        // The app cache directory is added last. It is emptied file by file, but its folders
        // remain.
        File cacheDir = activity.getCacheDir();
        Intrinsics.d(cacheDir, "cacheDir");
        targets.add(cacheDir);
        HintShownTracker tracker = this.sizeTracker;
        SettingsActivity owner = this.settingsActivity;
        // Converts each target to KB separately with integer division before adding. For example,
        // 1500 bytes adds 1 and 1023 bytes adds 0, so many small targets can sum lower than the
        // true total. Missing targets are skipped.
        for (File target : targets) {
            if (target.exists()) {
                tracker.value += ((int) (owner.deleteRecursively(target) / 1024L));
            }
        }
        // The toast is posted to the main scheduler only after every target has been processed, so
        // it reads the final total.
        c23.Q1(IoSchedulerProvider.instance, MainSchedulerHolder.scheduler, null, new ClearCacheResultToast(this.settingsActivity, this.sizeTracker, null), 2, null);
        return UnitValue.INSTANCE;
    }

    public ClearCacheTask(File rootDir, SettingsActivity settingsActivity, HintShownTracker sizeTracker, Continuation3<? super ClearCacheTask> completion) {
        super(2, (Continuation3) completion);
        this.rootDir = rootDir;
        this.settingsActivity = settingsActivity;
        this.sizeTracker = sizeTracker;
    }

    @Override
    public final Continuation3<UnitValue> create(Object value, Continuation3<?> completion) {
        return (Continuation3<UnitValue>) (Continuation3) new ClearCacheTask(this.rootDir, this.settingsActivity, this.sizeTracker, (Continuation3) completion);
    }
}
