package com.ixvonix.lib;

import android.view.View;

public final class TextSubmitClickListener implements View.OnClickListener {
    public final ValueListAdapter.ValueViewHolder owner;

    public TextSubmitClickListener(ValueListAdapter.ValueViewHolder valueViewHolder) {
        this.owner = valueViewHolder;
    }

    /**
     * The text is read at click time, so the dialog opens with the value shown now, not the one
     * bound earlier.
     */
    @Override
    public final void onClick(View view) {
        ValueListAdapter.ValueViewHolder valueViewHolder = this.owner;
        valueViewHolder.showValueDialog(valueViewHolder.serverValueView.getText().toString());
    }
}
