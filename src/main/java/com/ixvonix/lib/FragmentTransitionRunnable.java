/*
 * Deferred step of a fragment transition. When run, it fires the shared-element callbacks for the
 * incoming and outgoing fragments, passing false as the final flag, and then measures the shared
 * element's on-screen bounds into the epicenter Rect.
 */
package com.ixvonix.lib;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.fragment.app.FragmentTransition;

public class FragmentTransitionRunnable implements Runnable {

    public final Fragment inFragment;

    public final Fragment outFragment;

    public final boolean isPop;

    public final ArrayMap transition;

    public final View sharedElement;

    public final FragmentTransitionImpl callback;

    public final Rect epicenter;

    public FragmentTransitionRunnable(Fragment inFragment, Fragment outFragment, boolean isPop, ArrayMap transition, View sharedElement, FragmentTransitionImpl callback, Rect epicenter) {
        this.inFragment = inFragment;
        this.outFragment = outFragment;
        this.isPop = isPop;
        this.transition = transition;
        this.sharedElement = sharedElement;
        this.callback = callback;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        FragmentTransition.callSharedElementStartEnd(inFragment, outFragment, isPop, transition, false);
        if (sharedElement != null) {
            // Writes into the given Rect in place, so any holder of that Rect sees the new bounds;
            // this is skipped when no shared element was given.
            callback.getBoundsOnScreen(sharedElement, epicenter);
        }
    }
}
