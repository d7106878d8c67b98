/*
 * Stateless zero-argument Kotlin function, shared through INSTANCE, that returns the
 * resultLiveData of the module list resource each time it is invoked.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TaskManagerGetter extends Lambda implements Function0 {
    public static final TaskManagerGetter INSTANCE = new TaskManagerGetter();

    @Override
    public Object invoke() {
        return AppContainer.Statics.getModuleListResource().resultLiveData;
    }

    public TaskManagerGetter() {
        super(0);
    }
}
