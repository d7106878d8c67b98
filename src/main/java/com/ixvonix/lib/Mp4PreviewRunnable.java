/*
 * A stateless runnable whose run only reads PaintingViewHolder.DEFAULT_VALUE into a local,
 * changing nothing.
 */
package com.ixvonix.lib;

public final class Mp4PreviewRunnable implements Runnable {
    /**
     * One shared instance serves every caller, since the runnable holds no fields.
     */
    public static final Mp4PreviewRunnable INSTANCE = new Mp4PreviewRunnable();

    @Override
    public final void run() {
        int i = PaintingTaskAdapter2.PaintingViewHolder.DEFAULT_VALUE;
    }
}
