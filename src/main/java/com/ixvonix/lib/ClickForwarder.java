/*
 * Click listener that forwards each click to the owner's clickableView through performClick, but
 * only while that view is clickable.
 */
package com.ixvonix.lib;

import android.view.View;

public class ClickForwarder implements View.OnClickListener {
    public final PresenterOwner owner;

    public ClickForwarder(final PresenterOwner owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(final View v) {
        if ( owner.clickableView.isClickable() ) {
            owner.clickableView.performClick();
        }
    }
}
