/*
 * Shared single-instance Runnable whose run reads TAG_NONE through a null
 * SearchResultAdapter.TaskViewHolder reference.
 */
package com.ixvonix.lib;

public final class NullAccessRunnable implements Runnable {
    public static final NullAccessRunnable INSTANCE = new NullAccessRunnable();

    @Override
    public final void run() {
        int i = ((SearchResultAdapter.TaskViewHolder) null).TAG_NONE;
    }
}
