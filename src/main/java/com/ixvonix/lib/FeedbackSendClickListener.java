/*
 * Submit handler for the feedback screen. It reads the checked options from the activity's
 * adapter, logs one analytics event per option, shows a confirmation toast and sets a preference
 * flag. When any checked option needs a mail, it also composes a support email that lists the
 * choices and the device details. If no option is checked, nothing happens.
 */
package com.ixvonix.lib;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.FeedbackActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FeedbackSendClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSendClickListener(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        FeedbackActivity activity = this.activity;
        List<FeedbackItem> defaultOptions = FeedbackActivity.feedbackOptions;
        FeedbackListAdapter adapter = activity.adapter;
        // The checked options are gathered here only for the empty check; the loop below gathers
        // them again from the adapter.
        List<FeedbackItem> selected = selectedItems(adapter);
        if (selected.isEmpty()) {
            return;
        }
        FeedbackListAdapter currentAdapter = activity.adapter;
        Iterator<FeedbackItem> iterator = selectedItems(currentAdapter).iterator();
        while (iterator.hasNext()) {
            String reason = "";
            // Each option is mapped by its string resource id to a fixed English label, so
            // analytics receives the same text whatever the device language. An id not listed here
            // logs an empty label.
            switch (iterator.next().resId) {
                case R.string.feedback_ad_not_reward:
                    reason = "No hints/coins after watching ads";
                    break;
                case R.string.feedback_crash_anr:
                    reason = "App crash or screen freeze";
                    break;
                case R.string.feedback_have_ad_after_subscribe:
                    reason = "Still have ads after subscribing";
                    break;
                case R.string.feedback_jigsaw_pieces_missing:
                    reason = "Puzzle pieces missing";
                    break;
                case R.string.feedback_no_promotional_pics:
                    reason = "Cannot find the promotional pictures";
                    break;
                case R.string.feedback_others:
                    reason = "Others";
                    break;
                case R.string.feedback_pics_not_attractive:
                    reason = "Pictures are not attractive";
                    break;
                case R.string.feedback_pics_not_enough:
                    reason = "Not enough pictures";
                    break;
                case R.string.feedback_progress_cannot_save:
                    reason = "Progress cannot be saved";
                    break;
                case R.string.feedback_subscription_price_too_high:
                    reason = "Subscription price is too high";
                    break;
                case R.string.feedback_too_many_ads:
                    reason = "Too many ads";
                    break;
                default:
                    break;
            }
            // One event is logged per checked option, so two checked options give two events with
            // the same event name and different labels.
            CommonHelpers.logEvent("btn_text", reason, EventTracker.COMPANION, "Feedback_CheckboxSubmit_onClick");
        }
        ToastHelper.INSTANCE.makeText(activity, R.string.feedback_submit_toast, 0).show();
        MiscPrefs prefs = MiscPrefs.instance;
        // The flag is written only while it is unset; a later submission finds it true and writes
        // nothing.
        boolean rewarded = prefs.getBoolean2(activity, "pref_feedback_rewarded", false);
        if (!rewarded) {
            prefs.putBoolean2(activity, "pref_feedback_rewarded", true);
        }
        // A mail is only composed when at least one selected option asks for it.
        boolean needsMail = false;
        for (FeedbackItem item : selected) {
            if (item.needEmail) {
                needsMail = true;
                break;
            }
        }
        if (needsMail) {
            // The body opens with six newlines, which leaves empty space at the top of the mail
            // before the option list.
            StringBuilder builder = CommonHelpers.newBuilder("\n\n\n\n\n\n");
            // Options appear here as localized strings, each on its own "- " line, unlike the
            // English labels sent to analytics.
            for (FeedbackItem option : selected) {
                builder.append("- ");
                builder.append(activity.getString(option.resId));
                builder.append("\n");
            }
            // If the package lookup fails, the version stays empty and the mail is still composed
            // and sent.
            String versionName = "";
            try {
                versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {}
            String uuid = MiscPrefs.instance.getGlobalString("prefDeviceUuid");
            // Density times 160 gives dots per inch, for example a density of 2.75 gives 440.
            int dpi = (int) (activity.getResources().getDisplayMetrics().density * 160.0F);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            // Everything after the ============ line is device data: brand and model, Android
            // release and API level, app version, device uuid, dpi, and width by height in pixels,
            // closed by a second separator.
            builder.append("\n* ");
            builder.append(activity.getString(R.string.feedback_mail_provide_order_number));
            builder.append("\n\n\n\n* ");
            builder.append(activity.getString(R.string.feedback_mail_dont_delete));
            builder.append("\n============");
            builder.append("\n");
            builder.append(Build.BRAND);
            builder.append(" ");
            CommonHelpers.appendThree(builder, Build.MODEL, "\n", "Android ");
            builder.append(Build.VERSION.RELEASE);
            builder.append(" (");
            builder.append(Build.VERSION.SDK_INT);
            builder.append(")");
            builder.append("\n");
            builder.append("App ");
            CommonHelpers.appendFour(builder, versionName, "\nuuId ", uuid, "\nDpi ");
            String body = builder.append(dpi).append("\nWidth * height ").append(widthPixels).append(" * ")
                    .append(heightPixels).append("\n============").toString();
            // The subject is the app's name followed by " Feedback".
            activity.sendEmail("support@mail.example",
                    activity.getString(R.string.app_name) + " Feedback", body);
        }
    }

    /**
     * The checked items, in the order the list shows them.
     */
    private static List<FeedbackItem> selectedItems(FeedbackListAdapter adapter) {
        // Walks adapter.items rather than the selection, so the result follows the order of the
        // list, not the order in which options were checked. Any item that is in selected but not
        // in items is left out.
        List<FeedbackItem> result = new ArrayList<>();
        for (FeedbackItem item : adapter.items) {
            if (adapter.selected.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
