/*
 * Click listener that forwards any click on its view to the bound jigsaw activity's onBackPressed,
 * so the view acts like the back action of that screen.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.JigsawTaskActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener2 implements View.OnClickListener {
    /**
     * Activity whose back handling runs on each click; it must not be null when a click arrives.
     */
    public final JigsawTaskActivity activity;
    
    @Override
    public final void onClick(final View view) {
        final JigsawTaskActivity this$0 = this.activity;
        final JigsawTaskActivity companion = JigsawTaskActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }
    
    public BackClickListener2(final JigsawTaskActivity activity) {
        this.activity = activity;
    }
}
