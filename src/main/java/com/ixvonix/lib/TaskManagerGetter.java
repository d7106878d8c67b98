package com.ixvonix.lib;

public final class TaskManagerGetter extends Lambda implements ResultSupplier {
    public static final TaskManagerGetter INSTANCE = new TaskManagerGetter();

    /**
     * Reads data from the shared manager on each call; TaskViewModel uses this as its lazy
     * initializer.
     */
    @Override
    public Object invoke() {
        return PaintingTaskManager2.Companion.getInstance().data;
    }

    public TaskManagerGetter() {
        super(0);
    }
}
