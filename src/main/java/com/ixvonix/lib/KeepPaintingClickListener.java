/*
 * Reopens the keep-painting picture on tap: a jigsaw starts the landscape or portrait jigsaw
 * activity, and anything else goes through PaintingTaskActivity.start. Both paths are tagged as
 * coming from keep_painting.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.JigsawLandscapeTaskActivity;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Tap on the Library's "keep painting" card: reopens its picture in the painting screen, or in the
 * jigsaw screen of its orientation.
 */
public final class KeepPaintingClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final PaintingTaskBrief task;

    public KeepPaintingClickListener(FragmentActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        String taskId = task.getId();
        if (task.isJigsaw()) {
            // The landscape flag picks the activity; the id travels as extra_id and the source as
            // from.
            Intent intent = new Intent(activity, task.getJigsawIsLandscape()
                    ? JigsawLandscapeTaskActivity.class : JigsawTaskActivity.class);
            intent.putExtra("extra_id", taskId);
            intent.putExtra("from", "keep_painting");
            activity.startActivity(intent);
        } else {
            // The same taskId and source are passed to the painting screen's own start helper.
            PaintingTaskActivity.start(activity, taskId, "keep_painting");
        }
    }
}
