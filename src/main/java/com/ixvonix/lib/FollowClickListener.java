package com.ixvonix.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * The designer's follow button: on the module detail screen it opens the designer's url in a
 * browser (a toast when there is none); in the designer list footer the url goes to the row's
 * link listener.
 */
public final class FollowClickListener implements View.OnClickListener {
    public final Activity activity;
    public final DesignerListAdapter.DesignerViewHolder holder;
    public final String url;

    public FollowClickListener(Activity activity, String url) {
        this.activity = activity;
        this.holder = null;
        this.url = url;
    }

    public FollowClickListener(DesignerListAdapter.DesignerViewHolder holder, String url) {
        this.activity = null;
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        if (holder != null) {
            if (holder.linkListener != null) {
                holder.linkListener.onUrlClick(url);
            }
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
        }
    }
}
