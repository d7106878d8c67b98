/*
 * Lets the player pick problems to report from a fixed list, and can hand a message to an e-mail
 * app. onCreate binds the close button, a vertical RecyclerView fed with feedbackOptions through
 * FeedbackListAdapter, a submit button that starts disabled, and two reward views. Selection goes
 * to FeedbackSelectionListener and submission to FeedbackSendClickListener, both constructed with
 * this activity. sendEmail builds a SEND intent restricted to e-mail apps and falls back to a
 * toast when none can be started.
 */
package com.norsalix.art.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.FeedbackCloseListener;
import com.ixvonix.lib.FeedbackItem;
import com.ixvonix.lib.FeedbackListAdapter;
import com.ixvonix.lib.FeedbackSelectionListener;
import com.ixvonix.lib.FeedbackSendClickListener;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.view.RewardNotifyView;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackActivity extends BaseActivity {
    /**
     * Seven fixed entries, each a string resource with a flag; the first three carry false and the
     * last four carry true.
     */
    public static final List<FeedbackItem> feedbackOptions;
    public AppCompatImageView closeButton;
    public RecyclerView itemList;
    public FeedbackListAdapter adapter;
    public AppCompatTextView submitButton;
    public RewardNotifyView rewardNotifyView;
    public AppCompatTextView totalCoinCountView;

    static {
        feedbackOptions = ArraysKt.asList(new FeedbackItem[]{new FeedbackItem(R.string.feedback_pics_not_enough, false),
                new FeedbackItem(R.string.feedback_pics_not_attractive, false), new FeedbackItem(R.string.feedback_too_many_ads, false),
                new FeedbackItem(R.string.feedback_ad_not_reward, true), new FeedbackItem(R.string.feedback_crash_anr, true),
                new FeedbackItem(R.string.feedback_jigsaw_pieces_missing, true), new FeedbackItem(R.string.feedback_others, true)});
    }

    /**
     * Sends through whichever app handles the intent; if none can be started, the exception is
     * caught and a toast says no e-mail app is available.
     */
    public final void sendEmail(String address, String subject, String body) {
        // The SENDTO selector restricts the chooser to e-mail apps
        Intent selector = new Intent();
        selector.setAction("android.intent.action.SENDTO");
        selector.setData(Uri.parse("mailto:"));
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        // EXTRA_EMAIL takes a String array, so the single address is wrapped in a one-element
        // array.
        sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{address});
        sendIntent.putExtra("android.intent.extra.SUBJECT", subject);
        sendIntent.putExtra("android.intent.extra.TEXT", body);
        sendIntent.setSelector(selector);
        // startActivity throws ActivityNotFoundException when nothing matches, and catching
        // Exception covers other launch failures too.
        try {
            startActivity(sendIntent);
        } catch (Exception e) {
            ToastHelper.INSTANCE.makeText(this, R.string.toast_message_no_email_app, 0).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
        View view = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_close)");
        (closeButton = (AppCompatImageView) view).setOnClickListener(new FeedbackCloseListener(this));
        View view1 = findViewById(R.id.rv_item_list);
        Intrinsics.checkNotNullExpressionValue(view1, "findViewById(R.id.rv_item_list)");
        (this.itemList = (RecyclerView) view1).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        FeedbackListAdapter listAdapter = new FeedbackListAdapter(this);
        this.adapter = listAdapter;
        listAdapter.listener = new FeedbackSelectionListener(this);
        RecyclerView list = this.itemList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvList");
            throw null;
        }
        list.setAdapter(listAdapter);
        FeedbackListAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        List<FeedbackItem> options = FeedbackActivity.feedbackOptions;
        Intrinsics.checkNotNullParameter(options, "list");
        // The old selection is cleared before the items are swapped, then notifyDataSetChanged
        // redraws every row.
        currentAdapter.selected.clear();
        currentAdapter.items = options;
        currentAdapter.notifyDataSetChanged();
        View view2 = findViewById(R.id.tv_submit);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(R.id.tv_submit)");
        (submitButton = (AppCompatTextView) view2).setEnabled(false);
        TextView submit = submitButton;
        if (submit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubmit");
            throw null;
        }
        submit.setOnClickListener(new FeedbackSendClickListener(this));
        View view3 = findViewById(R.id.reward_notify);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(R.id.reward_notify)");
        // These two views are only looked up and stored here; this method configures them no
        // further.
        rewardNotifyView = (RewardNotifyView) view3;
        View view4 = findViewById(R.id.tv_reward_total_coin_count);
        Intrinsics.checkNotNullExpressionValue(view4, "findViewById(R.id.tv_reward_total_coin_count)");
        totalCoinCountView = (AppCompatTextView) view4;
    }
}
