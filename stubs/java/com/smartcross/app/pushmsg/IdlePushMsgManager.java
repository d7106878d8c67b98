// Stand-in for SmartCross's com.smartcross.app.pushmsg.IdlePushMsgManager (SmartCross push SDK, not served): the
// idle-user local push. It runs locally: update() asks the app's item callback for each added item, check() posts
// each item it got as a notification that opens the item's activity with its extra.
package com.smartcross.app.pushmsg;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.smartcross.app.SmartCross;

import java.util.ArrayList;
import java.util.List;

public final class IdlePushMsgManager {
    private static final String TAG = "IdlePushMsgManager";
    private static final String CHANNEL_ID = "smartcross_idle_push";

    private static final List<int[]> items = new ArrayList<>();
    private static final List<ItemData> pending = new ArrayList<>();
    private static OnGetItemListener getItemCallback;

    private IdlePushMsgManager() {
    }

    /** Starts afresh: no items, nothing pending. */
    public static synchronized void init() {
        items.clear();
        pending.clear();
    }

    public static synchronized void setGetItemCallback(OnGetItemListener callback) {
        getItemCallback = callback;
    }

    /** Adds an item by its index, with the type of push it is (kept with it). */
    public static synchronized void addItem(int index, int type) {
        items.add(new int[]{index, type});
    }

    /** Asks the item callback for the content of each added item; an item it answers null for is skipped. */
    public static synchronized void update() {
        pending.clear();
        if (getItemCallback == null) {
            return;
        }
        for (int[] item : items) {
            ItemData data = getItemCallback.onGetItem(item[0]);
            if (data != null) {
                pending.add(data);
            }
        }
    }

    /** Posts each item update() got as a notification, then forgets it. */
    public static synchronized void check() {
        Context context = SmartCross.getContext();
        if (context == null) {
            Log.w(TAG, "SmartCross.init was not called; " + pending.size() + " push(es) dropped");
            pending.clear();
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
        }
        SmartCross.Config config = SmartCross.getConfigInstance();
        for (ItemData data : pending) {
            Intent intent = new Intent();
            if (data.activityToLaunch != null) {
                intent.setComponent(new ComponentName(context, data.activityToLaunch));
            } else if (config.activityClass != null) {
                intent.setClass(context, config.activityClass);
            }
            if (data.activityIntentExtraKey != null) {
                intent.putExtra(data.activityIntentExtraKey, data.activityIntentExtraValue);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int id = (data.title + data.activityIntentExtraValue).hashCode();
            PendingIntent open = PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(config.smallIcon != 0 ? config.smallIcon : android.R.drawable.ic_dialog_info)
                    .setColor(config.iconColor)
                    .setContentTitle(data.title)
                    .setContentText(data.subTitle)
                    .setAutoCancel(true)
                    .setContentIntent(open);
            if (config.largeIcon != 0) {
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), config.largeIcon));
            }
            manager.notify(id, builder.build());
        }
        pending.clear();
    }

    public interface OnGetItemListener {
        ItemData onGetItem(int index);
    }

    /** One push: title, subtitle, icon and banner image URLs, and the activity it opens with one extra. */
    public static final class ItemData {
        public final String title;
        public final String subTitle;
        public final String iconUrl;
        public final String bannerUrl;
        public String activityToLaunch;
        public String activityIntentExtraKey;
        public String activityIntentExtraValue;

        public ItemData(String title, String subTitle, String iconUrl, String bannerUrl) {
            this.title = title;
            this.subTitle = subTitle;
            this.iconUrl = iconUrl;
            this.bannerUrl = bannerUrl;
        }
    }
}
