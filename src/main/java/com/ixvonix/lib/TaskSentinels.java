/*
 * Two shared Symbol constants, labelled REMOVED_TASK and CLOSED_EMPTY, used as marker values.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.internal.Symbol;

public final class TaskSentinels {
    public static final Symbol removedTask = new Symbol("REMOVED_TASK");
    public static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");
}
