/*
 * Holds one shared marker object that means no decision has been made yet.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.internal.Symbol;

public final class DecisionSentinel {

    public static final Object NO_DECISION = new Symbol("NO_DECISION");
}
