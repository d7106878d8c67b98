/*
 * Touch listener for the star row of a RateUsDialog: any touch first stops the dialog's animator
 * and the hand image's animation, then a press or a drag over a star selects it and fills the
 * title, subtitle and confirm views from that star's SectionTag. lastTarget remembers the star
 * under the finger so a drag only updates when it crosses onto a different star.
 */
package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class SelectionTouchListener implements View.OnTouchListener {
    public final View confirmView;
    public WeakReference<View> lastTarget = null;
    public final RateUsDialog owner;
    public final TextView subtitleView;
    public final TextView titleView;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.owner.cancelAnimator();
        WeakReference<ImageView> weakReference2 = this.owner.handImageRef;
        ImageView imageView = weakReference2 != null ? weakReference2.get() : null;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        WeakReference<ViewGroup> weakReference3 = this.owner.starsContainerRef;
        View view2 = null;
        ViewGroup viewGroup = weakReference3 != null ? weakReference3.get() : null;
        // Without the stars container the event is not consumed.
        if (viewGroup == null) {
            return false;
        }
        int action = motionEvent.getAction();
        // Action 0 is MotionEvent.ACTION_DOWN; returning true keeps the following moves coming to
        // this listener.
        if (action == 0) {
            View findStarAt = RateUsDialog.findStarAt(this.owner, (int) motionEvent.getX(), viewGroup);
            if (findStarAt != null) {
                showItemInfo(findStarAt, viewGroup);
            }
            this.lastTarget = new WeakReference<>(findStarAt);
            return true;
        } else if (action != 2) {
            return false;
        } else {
            WeakReference<View> weakReference4 = this.lastTarget;
            if (weakReference4 != null) {
                view2 = weakReference4.get();
            }
            View findStarAt2 = RateUsDialog.findStarAt(this.owner, (int) motionEvent.getX(), viewGroup);
            // A move that stays on the same star, or over a gap, changes nothing, though
            // lastTarget is still replaced.
            if (!(findStarAt2 == null || view2 == findStarAt2)) {
                showItemInfo(findStarAt2, viewGroup);
            }
            this.lastTarget = new WeakReference<>(findStarAt2);
            return true;
        }
    }

    public final void showItemInfo(View view, ViewGroup viewGroup) {
        Object tag = view.getTag();
        // A tag of another type is treated as missing: the text views are cleared to null and
        // selectedStarIndex keeps its old value.
        SectionTag sectionTag = tag instanceof SectionTag ? (SectionTag) tag : null;
        RateUsDialog.updateSelectedStars(this.owner, sectionTag, viewGroup);
        String title = sectionTag != null ? sectionTag.title : null;
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
        String subtitle = null;
        if (sectionTag != null) {
            subtitle = sectionTag.description;
            this.owner.selectedStarIndex = sectionTag.index;
        }
        if (this.subtitleView != null) {
            this.subtitleView.setText(subtitle);
        }
        View view2 = this.confirmView;
        if (view2 != null) {
            // The confirm view is enabled on every shown star, even one without a tag.
            view2.setEnabled(true);
        }
    }

    public SelectionTouchListener(RateUsDialog rateUsDialog, TextView textView, TextView textView2, View view) {
        this.owner = rateUsDialog;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.confirmView = view;
    }
}
