package com.ixvonix.lib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen: posts a "Test push" notification (channel "push") to check that
 * notifications show.
 */
public final class DeveloperTestPushClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public DeveloperTestPushClickListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", "Test push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "push")
                .setSmallIcon(activity.getApplicationInfo().icon)
                .setContentTitle(activity.getString(com.free.jigsaw.puzzles.games.halloween.R.string.app_name))
                .setContentText("Test push")
                .setAutoCancel(true);
        manager.notify(1001, builder.build());
    }
}
