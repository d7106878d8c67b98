package com.ixvonix.lib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen: posts a "Test local push" notification (channel "local_push") to check that
 * notifications show.
 */
public final class DeveloperTestLocalPushClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public DeveloperTestLocalPushClickListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("local_push", "Test local push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "local_push")
                .setSmallIcon(activity.getApplicationInfo().icon)
                .setContentTitle(activity.getString(com.free.jigsaw.puzzles.games.halloween.R.string.app_name))
                .setContentText("Test local push")
                .setAutoCancel(true);
        manager.notify(1002, builder.build());
    }
}
