/*
 * Runnable that, when run, asks AlertController to recompute the scroll indicators using the held
 * controller's field and the two views captured at construction.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class AlertViewCenterTask implements Runnable {
    public final AlertController controller;
    public final View view;
    public final View otherView;

    public AlertViewCenterTask(AlertController alertController, View view, View view1) {
        this.controller = alertController;
        this.view = view;
        this.otherView = view1;
    }

    @Override
    public void run() {
        AlertController.manageScrollIndicators(this.controller.A, this.view, this.otherView);
    }
}
