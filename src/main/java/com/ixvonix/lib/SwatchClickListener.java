package com.ixvonix.lib;

import android.view.View;

/**
 * Click on one swatch of the palette: hands its group id to the adapter's listener.
 */
public final class SwatchClickListener implements View.OnClickListener {
    public final SwatchAdapter adapter;
    public final SectionGroupDelegateInfo info;

    public SwatchClickListener(SwatchAdapter adapter, SectionGroupDelegateInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        SwatchAdapter.OnItemSelectedListener listener = adapter.listener;
        if (listener != null) {
            listener.onSelected(info.id);
        }
    }
}
