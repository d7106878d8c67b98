/*
 * Abstract action with a fixed index and count; subclasses implement execute against an
 * ActionTarget.
 */
package com.ixvonix.lib;

public abstract class BaseAction {
    public final int count;
    public final int index;

    public BaseAction(int index, int count) {
        this.index = index;
        this.count = count;
    }

    public abstract void execute(ActionTarget target);
}
