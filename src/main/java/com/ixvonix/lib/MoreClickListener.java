package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.Module;

/**
 * The More button of a module row of the Explorer (ModuleAdapter): hands the row's module to the
 * listener. Nothing happens before the row is bound or without a listener.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final ModuleAdapter.ModuleViewHolder holder;
    public final ModuleAdapter.ModuleClickListener listener;

    public MoreClickListener(ModuleAdapter.ModuleViewHolder holder, ModuleAdapter.ModuleClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Module module = holder.getModule();
        if (module != null && listener != null) {
            listener.onMoreClick(module);
        }
    }
}
