/*
 * Runs Fade(2), ChangeBounds, then Fade(1) one after another; ordering 1 is sequential.
 */
package com.ixvonix.lib;

import androidx.transition.TransitionSet;

public class TransitionSet2 extends TransitionSet {
    public TransitionSet2() {
        setOrdering(1);
        addTransition(new Fade(2));
        addTransition(new ChangeBounds());
        addTransition(new Fade(1));
    }
}
