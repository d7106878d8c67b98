/*
 * Runnable that, when run, starts the hide animation on the bound painting view through that view
 * class's static helper; the view must not be null.
 */
package com.ixvonix.lib;

import com.norsalix.art.view.KeepPaintingView;
import kotlin.jvm.internal.Intrinsics;

public final class KeepPaintingRunnable implements Runnable {
    public final KeepPaintingView view;
    
    @Override
    public final void run() {
        final KeepPaintingView this$0 = this.view;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        KeepPaintingView.startHideAnimation(this$0);
    }
    
    public KeepPaintingRunnable(final KeepPaintingView view) {
        this.view = view;
    }
}
