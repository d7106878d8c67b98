/*
 * Turns each DailyDataResult event into a new single-value chain: the result is wrapped in a
 * NonEmptyListSource and run with SchedulerHolder.singleScheduler and the main scheduler, and the
 * stored ListSingleObserver is subscribed to it.
 */
package com.ixvonix.lib;

public final class FilterEventObserver implements ValueCallback4 {
    public final SettingsRefresher settingsRefresher;
    public final ListSingleObserver filterEventSingleObserver;

    @Override // com.ixvonix.lib.ValueCallback4
    public final void onEvent(Object obj) {
        SettingsRefresher settingsRefresher = this.settingsRefresher;
        ListSingleObserver listSingleObserver = this.filterEventSingleObserver;
        // Any other event type fails this cast with a ClassCastException.
        DailyDataResult dailyDataResult = (DailyDataResult) obj;
        Intrinsics.checkNotNullParameter(settingsRefresher, "this$0");
        Intrinsics.checkNotNullParameter(listSingleObserver, "$filterEventSingleObserver");
        NonEmptyListSource source = new NonEmptyListSource(dailyDataResult);
        // A new chain is built for every event, and the same observer is subscribed to each one.
        new SingleCreate<>(source).d(SchedulerHolder.singleScheduler).a(Schedulers2.getMainScheduler()).subscribe(listSingleObserver);
    }

    public FilterEventObserver(SettingsRefresher settingsRefresher, ListSingleObserver listSingleObserver) {
        this.settingsRefresher = settingsRefresher;
        this.filterEventSingleObserver = listSingleObserver;
    }
}
