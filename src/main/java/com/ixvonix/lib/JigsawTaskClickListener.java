/*
 * Click handler for a JigsawTaskActivity. A click reads AudioPlayer.COMPANION.isEnabled and
 * changes no state.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.JigsawTaskActivity;

public final class JigsawTaskClickListener implements View.OnClickListener {
    public final JigsawTaskActivity owner;

    public JigsawTaskClickListener(JigsawTaskActivity jigsawTaskActivity) {
        this.owner = jigsawTaskActivity;
    }

    @Override
    public final void onClick(View view) {
        JigsawTaskActivity companion = JigsawTaskActivity.Companion;
        AudioPlayer.COMPANION.isEnabled();
    }
}
