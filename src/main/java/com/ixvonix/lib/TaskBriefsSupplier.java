/*
 * Kotlin no-argument function that returns the data of a local task list chosen by sourceIndex: 0
 * gives the collect list and 1 the UGC upload list. The two shared instances serve as lazy
 * initializers in PaintingTaskViewModel2.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TaskBriefsSupplier extends Lambda<Object> implements Function0<Object> {
    public static final TaskBriefsSupplier DEFAULT_SOURCE = new TaskBriefsSupplier(0);
    public static final TaskBriefsSupplier ALT_SOURCE = new TaskBriefsSupplier(1);
    public final int sourceIndex;

    public TaskBriefsSupplier(int sourceIndex) {
        // Lambda arity 0, matching Function0.
        super(0);
        this.sourceIndex = sourceIndex;
    }

    @Override
    public final Object invoke() {
        int index = sourceIndex;
        if (index != 0) {
            if (index != 1) {
                // Any index other than 0 or 1 throws a NullPointerException; for example, new
                // TaskBriefsSupplier(2).invoke() throws.
                throw null;
            }
            return AppContainer.Statics.getLocalUgcUploadTaskListResource().data;
        }
        return AppContainer.Statics.getLocalCollectTaskListResource().data;
    }
}
