/*
 * Single source that emits its stored DailyDataResult list when the list holds at least one
 * element. A null or empty list instead signals the error "list is empty".
 */
package com.ixvonix.lib;

import java.util.AbstractList;

public final class NonEmptyListSource implements SingleCreator {

    public final DailyDataResult list;

    @Override
    public final void subscribe(ValueEmitter singleEmitter) {
        AbstractList region1Data = this.list;
        KotlinChecks.checkNotNullParameter(singleEmitter, "it");
        if (region1Data != null && !region1Data.isEmpty()) {
            ((CreatedSingle.EmitterImpl) singleEmitter).onSuccess(region1Data);
        } else {
            Throwable th = new Throwable("list is empty");
            // When the emitter does not accept the error, the throwable goes to the shared
            // reporter instead of being silently lost.
            if (!((CreatedSingle.EmitterImpl) singleEmitter).tryOnError(th)) {
                SharedHelpers.reportError(th);
            }
        }
    }

    public NonEmptyListSource(DailyDataResult region1Data) {
        this.list = region1Data;
    }
}
