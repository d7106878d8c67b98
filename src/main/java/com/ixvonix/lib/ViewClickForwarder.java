/*
 * Click listener that replays each click on the owner's targetView through performClick, so that
 * view's own click handling runs as though it had been tapped.
 */
package com.ixvonix.lib;

import android.view.View;

public class ViewClickForwarder implements View.OnClickListener {
    public final ClickTargetOwner owner;

    public ViewClickForwarder(ClickTargetOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.targetView.performClick();
    }
}
