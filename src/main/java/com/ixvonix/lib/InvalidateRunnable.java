/*
 * Runnable that invalidates a PaintingTaskView when run, so a redraw can be requested later
 * through a posted task.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.PaintingTaskView;
import kotlin.jvm.internal.Intrinsics;

public final class InvalidateRunnable implements Runnable {
    public final PaintingTaskView owner;

    public InvalidateRunnable(PaintingTaskView paintingTaskView) {
        this.owner = paintingTaskView;
    }

    @Override
    public final void run() {
        View view = this.owner;
        Intrinsics.checkNotNullParameter(view, "this$0");
        view.invalidate();
    }
}
