/*
 * Defers one ad-loss postback: run passes the stored ad and price to the postback handler reached
 * through the adapter's host, on whatever thread executes the task.
 */
package com.ixvonix.lib;



public class AdLossPostbackTask implements Runnable {
    public final AdAdapter adapter;
    public final AdData ad;
    public final Float price;

    @Override
    public void run() {
        this.adapter.adHost.postbackHandler.processAdLossPostback(this.ad, this.price);
    }

    public AdLossPostbackTask(AdAdapter adAdapter, AdData adData, Float price) {
        this.adapter = adAdapter;
        this.ad = adData;
        this.price = price;
    }
}
