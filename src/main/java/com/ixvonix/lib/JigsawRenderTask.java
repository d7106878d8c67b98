/*
 * Completable body that prepares a JigsawPieceRenderer for drawing. It makes sure the task's brief
 * is known, opens a region decoder on the finished image and hands its size to the task, then
 * fills the renderer's cachedBitmap either from a saved progress image or by drawing the pinned
 * jigsaw elements onto a blank bitmap. Last it sets the renderer's size and canvas, builds a faint
 * overlay of the finished image and signals completion. The emitter is checked for disposal before
 * any file is touched and again before the overlay is built; a disposed subscriber gets no signal
 * at all.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class JigsawRenderTask implements CompletableOnSubscribe {
    public final JigsawPieceRenderer renderer;
    public final Context context;

    public JigsawRenderTask(JigsawPieceRenderer jigsawPieceRenderer, Context context) {
        this.renderer = jigsawPieceRenderer;
        this.context = context;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) throws IOException {
        JigsawPieceRenderer jigsawPieceRenderer = this.renderer;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(jigsawPieceRenderer, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(emitter, "it");
        // The brief is requested through PaintingTaskManager only when AppContainer.Statics has
        // none for this task id.
        if (AppContainer.Statics.findTaskBrief(jigsawPieceRenderer.task.getId()) == null) {
            PaintingTaskManager.INSTANCE.getPaintingTaskBrief(jigsawPieceRenderer.task.getId());
        }
        String finishedImagePath = jigsawPieceRenderer.task.getFinishedImagePath(context);
        BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(finishedImagePath, false);
        jigsawPieceRenderer.regionDecoder = regionDecoder;
        if (regionDecoder != null) {
            // The decoder lives on the shared renderer, so getWidth is guarded by isRecycled and
            // any IllegalStateException is sent to Crashlytics instead of failing the Completable.
            try {
                if (!regionDecoder.isRecycled()) {
                    regionDecoder.getWidth();
                    jigsawPieceRenderer.task.getWidth(regionDecoder.getWidth());
                }
            } catch (IllegalStateException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        try {
            // Reads the renderer's field again rather than the local, and is skipped when
            // newInstance gave null.
            BitmapRegionDecoder heightDecoder = jigsawPieceRenderer.regionDecoder;
            if (heightDecoder != null && !heightDecoder.isRecycled()) {
                heightDecoder.getHeight();
                jigsawPieceRenderer.task.getHeight(heightDecoder.getHeight());
            }
        } catch (IllegalStateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Must stay mutable: cachedBitmap is wrapped in a Canvas below, and Canvas rejects
        // immutable bitmaps.
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        String executedPath = jigsawPieceRenderer.task.getExecutedPath(context);
        File executedFile = new File(executedPath);
        String executed565Path = jigsawPieceRenderer.task.getExecuted565Path(context);
        File executed565File = new File(executed565Path);
        String executedTmpPath = jigsawPieceRenderer.task.getExecutedTmpPath(context);
        File executedTmpFile = new File(executedTmpPath);
        CompletableEmitter emitterState = emitter;
        // Returning here leaves every progress file untouched and emits nothing.
        if (emitterState.isDisposed()) {
            return;
        }
        // A leftover temp file invalidates all saved progress images.
        if (executedTmpFile.exists()) {
            // With all three gone, the branch below rebuilds the picture from pinned elements
            // instead of resuming.
            executedFile.delete();
            executed565File.delete();
            executedTmpFile.delete();
        }
        // Resumes from the saved progress image, decoded as a mutable ARGB_8888 bitmap.
        if (executedFile.exists()) {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            jigsawPieceRenderer.cachedBitmap = BitmapFactory.decodeFile(executedFile.getPath(), options);
        } else {
            // If no decoder was opened, nothing is created and cachedBitmap keeps whatever value
            // it already had.
            BitmapRegionDecoder sizeDecoder = jigsawPieceRenderer.regionDecoder;
            if (sizeDecoder != null) {
                int width = jigsawPieceRenderer.task.getWidth(sizeDecoder.getWidth());
                int height = jigsawPieceRenderer.task.getHeight(sizeDecoder.getHeight());
                // Passing DisplayMetrics gives the blank bitmap the display's density; its size
                // comes from the task, fed the decoder's dimensions.
                jigsawPieceRenderer.cachedBitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), width, height, Bitmap.Config.ARGB_8888);
                List<JigsawElement> elements = jigsawPieceRenderer.task.getJigsawElementList().pinnedElements();
                if (!elements.isEmpty()) {
                    Bitmap cachedBitmap = jigsawPieceRenderer.cachedBitmap;
                    Intrinsics.checkNotNull(cachedBitmap);
                    Canvas elementCanvas = new Canvas(cachedBitmap);
                    for (JigsawElement jigsawElement : elements) {
                        Bitmap elementBitmap = jigsawPieceRenderer.getElementBitmap(jigsawElement);
                        if (elementBitmap != null) {
                            // Drawing and eviction share the bitmapCache lock; once an element is
                            // baked into cachedBitmap, its cached bitmap for that id is recycled
                            // and dropped.
                            synchronized (jigsawPieceRenderer.bitmapCache) {
                                float left = jigsawElement.targetX;
                                float top = jigsawElement.targetY;
                                float right = jigsawElement.width + left;
                                float bottom = jigsawElement.height + top;
                                // A null source rect scales the whole element bitmap into its
                                // target box, e.g. targetX 10, targetY 20, width 100, height 50
                                // gives RectF(10, 20, 110, 70).
                                elementCanvas.drawBitmap(elementBitmap, (Rect) null, new RectF(left, top, right, bottom), jigsawPieceRenderer.bitmapPaint);
                                Bitmap cachedElement = jigsawPieceRenderer.bitmapCache.get(jigsawElement.elementId);
                                if (cachedElement != null) {
                                    cachedElement.recycle();
                                    jigsawPieceRenderer.bitmapCache.remove(jigsawElement.elementId);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Second disposal check: a subscriber gone during the slow decode or drawing gets no
        // overlay and no completion.
        if (!emitterState.isDisposed()) {
            Bitmap renderedBitmap = jigsawPieceRenderer.cachedBitmap;
            if (renderedBitmap != null) {
                // If cachedBitmap is null, size keeps its earlier values and the overlay below is
                // sized from them.
                jigsawPieceRenderer.size.x = renderedBitmap.getWidth();
                jigsawPieceRenderer.size.y = renderedBitmap.getHeight();
                jigsawPieceRenderer.canvas = new Canvas(renderedBitmap);
            }
            Bitmap finishedBitmap = BitmapFactory.decodeFile(finishedImagePath);
            Point point = jigsawPieceRenderer.size;
            Bitmap overlayBitmap = Bitmap.createBitmap(point.x, point.y, Bitmap.Config.ARGB_8888);
            jigsawPieceRenderer.overlayBitmap = overlayBitmap;
            if (overlayBitmap != null) {
                Canvas overlayCanvas = jigsawPieceRenderer.overlayCanvas = new Canvas(overlayBitmap);
                int sourceWidth = finishedBitmap.getWidth();
                int sourceHeight = finishedBitmap.getHeight();
                // The full source is scaled to the target, e.g. a 2048x2048 finished image into a
                // 1024x1024 size is drawn at half scale.
                Rect rect = new Rect(0, 0, sourceWidth, sourceHeight);
                Point targetSize = jigsawPieceRenderer.size;
                int targetWidth = targetSize.x;
                int targetHeight = targetSize.y;
                Rect targetRect = new Rect(0, 0, targetWidth, targetHeight);
                // Draw the finished image as a faint overlay.
                Paint paint = new Paint(3);
                paint.setAlpha(92);
                overlayCanvas.drawBitmap(finishedBitmap, rect, targetRect, paint);
            }
            // The overlay holds its own drawn pixels, so the decoded source can be freed at once.
            finishedBitmap.recycle();
            emitterState.onComplete();
        }
    }
}
