/*
 * Posts a test notification on a named channel; this button uses channel "push" with id 1001, and
 * the local-push button calls post with its own channel and id. On API 26 and up the channel is
 * created first, then an auto-cancelling notification titled with the app name is posted.
 */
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
        post(activity, "push", "Test push", 1001);
    }

    /** Posts a test notification on the given channel. */
    static void post(DeveloperActivity activity, String channel, String text, int id) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service nothing is posted.
        if (manager == null) {
            return;
        }
        // Channels exist only from API 26, and there a notification needs its channel to show; the
        // text also serves as the channel name.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channel, text, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, channel)
                .setSmallIcon(activity.getApplicationInfo().icon)
                .setContentTitle(activity.getString(com.free.jigsaw.puzzles.games.halloween.R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true);
        // Posting again with the same id replaces the earlier test notification instead of adding
        // another.
        manager.notify(id, builder.build());
    }
}
