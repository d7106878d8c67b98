package com.ixvonix.lib;

import android.view.View;

public final class TextSubmitClickListener implements View.OnClickListener {
    public final RemoteConfigAdapter.ValueViewHolder owner;

    public TextSubmitClickListener(RemoteConfigAdapter.ValueViewHolder valueViewHolder) {
        this.owner = valueViewHolder;
    }

    /**
     * The text is read at click time, so the dialog opens with the value shown now, not the one
     * bound earlier.
     */
    @Override
    public final void onClick(View view) {
        RemoteConfigAdapter.ValueViewHolder valueViewHolder = this.owner;
        valueViewHolder.showValueDialog(valueViewHolder.serverValueView.getText().toString());
    }
}
