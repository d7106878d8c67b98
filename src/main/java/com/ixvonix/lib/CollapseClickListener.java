package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.JigsawCollapsingToolbarLayout;

/** The jigsaw toolbar's collapse button: a collapsed toolbar expands again, an expanded one collapses. */
public final class CollapseClickListener implements View.OnClickListener {
    public final JigsawCollapsingToolbarLayout layout;

    public CollapseClickListener(JigsawCollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (!layout.expand()) {
            layout.collapse();
        }
    }
}
