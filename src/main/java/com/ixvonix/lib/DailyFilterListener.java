/*
 * For each new daily data result, maps the result on a background scheduler and delivers the
 * outcome to the stored observer on the main scheduler.
 */
package com.ixvonix.lib;

public final class DailyFilterListener
    implements ValueCallback4 {
  public final FilterOwner owner;
  public final FilterDailySingleObserver observer;

  @Override
  public final void onChanged(Object value) {
    FilterOwner owner = this.owner;
    FilterDailySingleObserver observer = this.observer;
    DailyDataResult dailyDataResult = (DailyDataResult) value;
    Intrinsics.e(owner, "this$0");
    Intrinsics.e(observer, "$filterDailySingleObserver");
    DailyFilterMapper mapper = new DailyFilterMapper(dailyDataResult);
    // A new single is built for every change, and the same observer is subscribed each time.
    new DeferredSingle<>(mapper)
        .subscribeOn(SchedulerHolder.BACKGROUND)
        .observeOn(Schedulers2.getMainScheduler())
        .subscribe(observer);
  }

  public DailyFilterListener(FilterOwner owner, FilterDailySingleObserver observer) {

    this.owner = owner;
    this.observer = observer;
  }
}
