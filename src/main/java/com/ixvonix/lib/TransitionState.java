/*
 * Ktor pipeline over TransitionSubject and TransitionContext with three phases in the order
 * Before, State, After. reverse is fixed at construction and reported by isReverse.
 */
package com.ixvonix.lib;

import io.ktor.util.pipeline.Pipeline;

public final class TransitionState extends Pipeline<TransitionSubject, TransitionContext> {
    final public static Phase BEFORE = new Phase("Before");
    final public static TransitionState Companion = null;
    final public static Phase STATE = new Phase("State");
    final public static Phase AFTER = new Phase("After");
    public final boolean reverse;

    @Override
    public boolean isReverse() {
        return reverse;
    }

    public TransitionState() {
        this(false);
    }

    public TransitionState(boolean reverse) {
        super(BEFORE, STATE, AFTER);
        this.reverse = reverse;
    }
}
