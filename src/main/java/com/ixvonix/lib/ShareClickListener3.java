package com.ixvonix.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Share button of the UGC preview dialog: offers the work's preview link to the share chooser and
 * logs the click. Does nothing once the dialog has left its activity.
 */
public final class ShareClickListener3 implements View.OnClickListener {
    public final UgcPreviewDialog dialog;

    public ShareClickListener3(UgcPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = dialog.getActivity();
        Bundle arguments = dialog.getArguments();
        if (activity == null || arguments == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, arguments.getString("key_preview", ""));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.task_share_chooser_title)));
        dialog.reportButtonClick("share");
    }
}
