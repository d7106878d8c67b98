/*
 * Observes a painting task load: toggles the loading view by load state, then for the first
 * successful non-null task stores it on the activity and shows a preview image, preferring the
 * preview file, then the contour image file, then the task brief's preview.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

public final class PreviewLoadCallback implements Observer<Resource<PaintingTask>> {
    public final ModuleEventColorNextActivity activity;

    public PreviewLoadCallback(ModuleEventColorNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Resource<PaintingTask> it) {
        ModuleEventColorNextActivity activity = this.activity;
        Resource<PaintingTask> loadResult = it;
        // A null resource counts as not loading, so the loading view is hidden.
        if (loadResult != null && loadResult.isLoading()) {
            activity.loadingView.setVisibility(View.VISIBLE);
        } else {
            activity.loadingView.setVisibility(View.GONE);
        }

        Object data = loadResult == null ? null : loadResult.data;
        PaintingTask task = (PaintingTask) data;
        // Once paintingTask is set, every later emission stops here, so only the first successful
        // task is shown.
        if (task == null || !loadResult.isSuccess() || activity.paintingTask != null) {
            return;
        }

        // Stored before the id check, so a task without an id still blocks later ones.
        activity.paintingTask = task;
        String id = task.getId();
        if (id == null) {
            return;
        }
        PaintingTask.Companion companion = PaintingTask.Companion;
        String previewPath = companion.getPreviewPath(activity, id);
        String imagePath = companion.getContourImagePath(activity, id);

        // Fall back to the contour image when no preview file exists
        if (TextUtils.isEmpty(previewPath) || !CommonHelpers.fileExists(previewPath)) {
            if (!TextUtils.isEmpty(imagePath) && CommonHelpers.fileExists(imagePath)) {
                previewPath = imagePath;
            } else {
                previewPath = null;
            }
        }

        if (previewPath != null && (!TextUtils.isEmpty(previewPath) && CommonHelpers.fileExists(previewPath))) {
            // Both caches are skipped so the local file is read fresh each time.
            RequestBuilder<Drawable> builder = Glide.with(activity).load(previewPath)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.into(activity.ivPreview);
        } else {
            // With no local file, falls back to the brief for this id, skipping the load when the
            // brief is missing or the activity is destroyed.
            PaintingTaskBrief brief = AppContainer.Statics.findTaskBrief(id);
            if (brief != null && !activity.isDestroyed()) {
                RequestBuilder<Drawable> builder = Glide.with(activity).load(brief.getPreview(false));
                builder.into(activity.ivPreview);
            }
        }

    }
}
