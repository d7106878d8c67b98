package com.ixvonix.lib;

/**
 * Posted by ModuleAdapter.ModuleViewHolder.bindItems: picks the row's animated preview once the
 * bound list has been laid out.
 */
public final class UpdateSelectedTaskRunnable implements Runnable {
    public final ModuleAdapter.ModuleViewHolder holder;

    public UpdateSelectedTaskRunnable(ModuleAdapter.ModuleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.updateSelectedTask();
    }
}
