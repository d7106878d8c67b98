/*
 * Listener that TaskResourceCache.downloadFinishImage hands to Downloader for the finished image,
 * tied to the cache and to the SingleEmitter of that load. It works like the content-zip listener:
 * progress is scaled into the cache and the Single is resolved as Downloading. Failures are sent
 * as a ResourceError event and an error, and completion is passed to AppContainer.Statics.
 */
package com.ixvonix.lib;

import io.reactivex.SingleEmitter;
import io.reactivex.plugins.RxJavaPlugins;

import android.os.Bundle;

import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.ResourceStatus;

public final class FinishImageCallback implements Downloader.DownloadListener {
    public final long startTime;
    public final TaskResourceCache cache;
    public final SingleEmitter<PaintingTask> emitter;

    public FinishImageCallback(long startTime, TaskResourceCache cache, SingleEmitter<PaintingTask> emitter) {
        this.startTime = startTime;
        this.cache = cache;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String id) {
        System.currentTimeMillis();
        AppContainer.Statics.onDownloadComplete(id);
    }

    @Override
    public void onProgress(String id, int uploaded) {
        // Drops the delayed progress messages 22 and 95 from scheduleProgressMessage so they
        // cannot land after this report.
        cache.handler.removeMessages(22);
        cache.handler.removeMessages(95);

        // Download progress is mapped onto the range starting at 22.
        int count = 22;
        int binsInc = 68;
        int full = 100;
        // Example: uploaded 25 gives 22 + 1700 / 100 = 39, and the range ends at 90 when uploaded
        // is 100.
        TaskResourceCache.updateProgress(cache, count + uploaded * binsInc / full);

        SingleEmitter<PaintingTask> emitter = (SingleEmitter<PaintingTask>) this.emitter;
        // After the first report the Single has succeeded and the emitter counts as disposed, so
        // this returns early.
        if (emitter.isDisposed()) {
            return;
        }
        PaintingTask painting = cache.paintingTask;
        painting.setResourceStatus(ResourceStatus.Downloading);
        emitter.onSuccess(painting);
    }

    @Override
    public void onFailure(String taskId, String error, Throwable e) {
        if (e != null) {
            String msg = e.getMessage();
        }

        Bundle bundle = new Bundle();
        String _errorMsg2 = String.valueOf(e);
        // String.valueOf yields "null" for a missing throwable, and the cut keeps at most 100
        // characters.
        if (_errorMsg2.length() > 100) {
            _errorMsg2 = _errorMsg2.substring(0, 100);
        }

        SingleEmitter<PaintingTask> emitter = (SingleEmitter<PaintingTask>) this.emitter;

        bundle.putString("cardName", taskId);
        bundle.putString("errorType", "download");
        bundle.putString("errorMsg", error);
        bundle.putString("errorMsg2", _errorMsg2);
        EventTracker.COMPANION.trackAdjustEvent("ResourceError", bundle);

        if (!emitter.isDisposed()) {
            Throwable exception = new Throwable("Fail to download: " + error);
            // tryOnError refuses once the Single has ended, and the error then goes to
            // RxJavaPlugins.onError.
            if (!emitter.tryOnError(exception)) {
                RxJavaPlugins.onError(exception);
            }
        }
    }
}
