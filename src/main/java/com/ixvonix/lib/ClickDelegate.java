/*
 * Forwards a view click to PresenterOwner.handleClick with the owner given at construction; the
 * clicked view is ignored.
 */
package com.ixvonix.lib;

import android.view.View;

public class ClickDelegate implements View.OnClickListener {
    public final PresenterOwner owner;

    public ClickDelegate(PresenterOwner presenterOwner) {
        this.owner = presenterOwner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PresenterOwner.handleClick(this.owner);
    }
}
