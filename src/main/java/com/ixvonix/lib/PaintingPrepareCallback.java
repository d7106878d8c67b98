package com.ixvonix.lib;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Told how the preparation of a painting's renderer went: once it is ready the painting view
 * draws through it and the loading view goes; if it fails the screen closes with a toast.
 */
public final class PaintingPrepareCallback implements PaintingRenderer.RenderCallback {
    public final PaintingTaskActivity activity;
    public final PaintingRenderer renderer;
    public final String taskId;

    public PaintingPrepareCallback(PaintingTaskActivity activity, PaintingRenderer renderer, String taskId) {
        this.activity = activity;
        this.renderer = renderer;
        this.taskId = taskId;
    }

    /**
     * Runs on the render thread when the outline could not be read from the SVG; the base bitmap
     * is still built, and onComplete follows.
     */
    @Override
    public void onPrepared() {
        renderer.outlineMode = false;
    }

    @Override
    public void onComplete() {
        // A screen closed while the renderer was prepared releases it at once.
        if (activity.isDestroyed() || activity.paintingRenderer != renderer) {
            renderer.release();
            return;
        }
        activity.taskView.setDrawingFacility(renderer);
        activity.initProgress();
        activity.hideLoading();
        activity.animateIabView();
        // The long-press guide shows once, over the first painting that opens (it marks itself seen).
        if (!MiscPrefs.instance.getBoolean2(activity, "prefLongPressGuideShown", false)) {
            new LongPressGuideDialog().show(activity.getSupportFragmentManager(), "long_press_guide");
        }
    }

    @Override
    public void onError(Throwable t) {
        if (activity.isDestroyed()) {
            return;
        }
        ToastHelper.Companion.makeText(activity,
                activity.getString(R.string.toast_message_setup_painting_error, t.getMessage()), 0).show();
        activity.finish();
    }
}
