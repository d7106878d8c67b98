package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.JigsawTaskView;

public final class InvalidateRunnable implements Runnable {
    public final JigsawTaskView owner;

    public InvalidateRunnable(JigsawTaskView jigsawTaskView) {
        this.owner = jigsawTaskView;
    }

    /**
     * View.invalidate must run on the UI thread, so this runnable must be run there.
     */
    @Override
    public final void run() {
        View view = this.owner;
        String tag = JigsawTaskView.TAG;
        Intrinsics.checkNotNullParameter(view, "this$0");
        view.invalidate();
    }
}
