/*
 * Updates the count on My Works' done tab whenever the finished-pictures resource changes, using
 * the size of its display list.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.model.PaintingTaskBriefList;

/**
 * My Works' "done" tab header: shows how many pictures are finished (hidden while there are none).
 */
public final class DoneCountObserver implements Observer<Resource<PaintingTaskBriefList>> {
    public final MyWorksFragment2 fragment;

    public DoneCountObserver(MyWorksFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<PaintingTaskBriefList> resource) {
        // Loading or failed resources, missing data, or a tab view not yet bound leave the label
        // as it was.
        if (resource == null || !resource.isSuccess() || resource.data == null || fragment.tabDoneCount == null) {
            return;
        }
        int count = resource.data.getDisplayList().size();
        fragment.tabDoneCount.setText(String.valueOf(count));
        // A count of 0 hides the label instead of showing "0".
        fragment.tabDoneCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
