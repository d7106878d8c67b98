/*
 * Runs an ad display task and contains any failure it throws. The failure is logged with the ad
 * data, the holder's listener is told of a show_ad failure with code -5200, the holder handles it,
 * and it is reported with the adapter name and current ad.
 */
package com.ixvonix.lib;



public class ShowAdTask implements Runnable {
    public final AdViewHolder adapter;
    public final Runnable task;
    public final AdData adData;

    public ShowAdTask(final AdViewHolder adapter, final Runnable task, final AdData adData) {
        this.adapter = adapter;
        this.task = task;
        this.adData = adData;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (final Throwable e) {
            AppLogger.logError("MediationAdapterWrapper", EventTracker1.newStringBuilder("Failed to start displaying ad").append(adData).toString(), e);

            // Static accessor on the listener wrapper type; the wrapper instance is passed in
            AdViewHolder.ListenerWrapper.notifyFailure(adapter.listenerWrapper, "show_ad", -5200);
            adapter.handleFailure("show_ad");

            adapter.sdk.errorReporter.report(adapter.adapterInfo.getName(), "show_ad", adapter.currentAd);
        }
    }
}
