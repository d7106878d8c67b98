/*
 * Prepares a PaintingRenderer's drawing surface as the body of an RxJava Completable, filling the
 * renderer's fields in one fixed order. It reads display flags from the task brief, opens region
 * decoders on the finished image and derives the scale between that image and the task's
 * coordinates. Next it loads the contour, from SVG or else from PDF, and applies the highlight
 * pattern. Last it gets a base bitmap from the cached executed images or paints one from scratch,
 * then exposes a canvas over it. The emitter completes only if it has not been disposed.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.Section;
import com.norsalix.art.model.SectionGroup;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class ImageRenderTask implements EmitterAction {
    /**
     * Every result of subscribe is written onto this renderer rather than emitted, so readers must
     * wait for completion.
     */
    public final PaintingRenderer owner;
    public final Context context;
    /**
     * Called only when SVG loading reports failure; a success is signalled through the emitter.
     */
    public final PaintingRenderer.RenderCallback callback;

    public ImageRenderTask(
            PaintingRenderer owner, final Context context, final PaintingRenderer.RenderCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Runs on whatever scheduler the Completable is subscribed on; IOExceptions from the decoders
     * or the PDF open reach the emitter as errors.
     */
    @Override public final void subscribe(CompletableEmitter it) throws IOException {
        final PaintingRenderer this$0 = owner;
        Context context = this.context;
        PaintingRenderer.RenderCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(it, "it");
        // Looks up the brief in AppContainer first and falls back to PaintingTaskManager.
        // With no brief, both flags below are 0.
        PaintingTaskBrief taskBrief = AppContainer.Statics.findTaskBrief(this$0.paintingTask.getId());
        if (taskBrief == null) {
            taskBrief = PaintingTaskManager.INSTANCE.getPaintingTaskBrief(this$0.paintingTask.getId());
        }
        // activeGroup takes the brief's showGray value and scaleMode its blind value; an
        // activeGroup of 1 later turns on the gray backdrop.
        this$0.activeGroup = taskBrief == null ? 0 : taskBrief.getShowGray();
        this$0.scaleMode = taskBrief == null ? 0 : taskBrief.getBlind();
        String finishedImagePath = this$0.paintingTask.getFinishedImagePath(context);
        // Two independent decoders are opened on the same file; only regionDecoder is read in this
        // method.
        this$0.regionDecoder = BitmapRegionDecoder.newInstance(finishedImagePath, false);
        this$0.fallbackDecoder = BitmapRegionDecoder.newInstance(finishedImagePath, false);
        try {
            BitmapRegionDecoder decoder = this$0.regionDecoder;
            // The ratio maps task coordinates to decoder pixels, e.g. a 2048-wide decoder over a
            // 1024-wide task gives 2.0; with no usable decoder it stays 1.0.
            this$0.offsetX = (decoder == null || decoder.isRecycled()) ? 1.0f : ((float) decoder.getWidth()) / this$0.paintingTask.getWidth(decoder.getWidth());
        } catch (IllegalStateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            this$0.offsetX = 1.0f;
        }
        try {
            BitmapRegionDecoder decoder = this$0.regionDecoder;
            this$0.offsetY = (decoder == null || decoder.isRecycled()) ? 1.0f : ((float) decoder.getHeight()) / this$0.paintingTask.getHeight(decoder.getHeight());
        } catch (IllegalStateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            this$0.offsetY = 1.0f;
        }
        System.currentTimeMillis();
        String svgPath = this$0.paintingTask.getContourSvgImagePath(context);
        boolean ok = true;


        {
            // With an empty path outlineMode is left as it was, and ok stays true.
            if (!TextUtils.isEmpty(svgPath)) {
                File svgFile = new File(svgPath);
                if (svgFile.exists()) {
                    this$0.outlineMode = true;
                    // A false result means the SVG could not be parsed; the PDF contour is then
                    // skipped.
                    ok = SvgFileLoader.INSTANCE.loadSvgValues(this$0.overlayPaths, svgFile, true);
                } else {
                    this$0.outlineMode = false;
                }
            }
        }
        System.currentTimeMillis();
        if (!ok) {
            // The callback is told to go on, but the base bitmap below is still built.
            callback.onPrepared();
        } else {
            String pdfPath = this$0.paintingTask.getContourPdfImagePath(context);


            {
                if (!TextUtils.isEmpty(pdfPath)) {
                    File pdfFile = new File(pdfPath);
                    if (pdfFile.exists()) {
                        ParcelFileDescriptor pdfDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);

                        PdfRenderer pdfRenderer;
                        try {
                            pdfRenderer = new PdfRenderer(pdfDescriptor);
                        } catch (IOException | RuntimeException e) {
                            pdfDescriptor.close();
                            throw e;
                        }
                        // An empty PDF leaves pdfPage unset, so the PDF fallback further down
                        // draws nothing.
                        if (pdfRenderer.getPageCount() > 0) {
                            this$0.pdfPage = pdfRenderer.openPage(0);
                        }


                        // The renderer now holds the open PdfRenderer and, through it, the
                        // descriptor.
                        this$0.pdfRenderer = pdfRenderer;
                    }
                }
            }
        }
        // Runs whatever the contour outcome was.
        this$0.applyHighlightPattern(context);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Mutable so a canvas can later draw on the decoded bitmap.
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        String executedImgPath = this$0.paintingTask.getExecutedPath(context);
        File executedImgFile = new File(executedImgPath);
        String img565Path = this$0.paintingTask.getExecuted565Path(context);
        File img565File = new File(img565Path);
        String executedImgTmpPath = this$0.paintingTask.getExecutedTmpPath(context);
        File executedImgTmpFile = new File(executedImgTmpPath);
        CompletableEmitter executionState = it;
        if (!executionState.isDisposed()) {
            if (this$0.outlineMode) {
                // A leftover temporary file discards all three cached images, so the bitmap is
                // rebuilt from the section data.
                if (executedImgTmpFile.exists()) {
                    executedImgFile.delete();
                    img565File.delete();
                    executedImgTmpFile.delete();
                }
                // The RGB_565 cache is preferred, and is decoded in RGB_565.
                if (img565File.exists()) {
                    this$0.baseBitmap = BitmapFactory.decodeFile(img565File.getPath(), options);
                } else if (executedImgFile.exists()) {
                    // The full executed image keeps its alpha, so the config switches to
                    // ARGB_8888.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    this$0.baseBitmap = BitmapFactory.decodeFile(executedImgFile.getPath(), options);
                } else {
                    BitmapRegionDecoder decoder = this$0.regionDecoder;
                    if (decoder != null) {
                        int width = this$0.paintingTask.getWidth(decoder.getWidth());
                        int height = this$0.paintingTask.getHeight(decoder.getHeight());
                        // The bitmap has task dimensions, not decoder dimensions, so sections can
                        // be drawn in task coordinates.
                        this$0.baseBitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), width, height, Bitmap.Config.RGB_565);
                        Bitmap bitmap = this$0.baseBitmap;
                        if (bitmap != null) {
                            bitmap.eraseColor(Color.WHITE);
                        }
                        // Gray mode draws the finished picture with zero saturation stretched to
                        // fill, then lays half-transparent white over it as a faded guide.
                        if (this$0.activeGroup == 1) {

                            Bitmap baseBitmap = this$0.baseBitmap;
                            Intrinsics.checkNotNull(baseBitmap);
                            if (!baseBitmap.isRecycled()) {
                                String path = this$0.paintingTask.getFinishedImagePath(context);

                                BitmapFactory.Options colorOptions = new BitmapFactory.Options();
                                colorOptions.inMutable = true;
                                colorOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                                Bitmap colorBitmap = BitmapFactory.decodeFile(path, colorOptions);


                                Canvas canvas = new Canvas(baseBitmap);
                                Rect srcRect = new Rect(0, 0, colorBitmap.getWidth(), colorBitmap.getHeight());
                                Rect dstRect = new Rect(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
                                Paint paint = new Paint();
                                paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix() {
                                    {
                                        setSaturation(0.0f);
                                    }
                                }));
                                canvas.drawBitmap(colorBitmap, srcRect, dstRect, paint);

                                canvas.drawColor(Color.parseColor("#80FFFFFF"));


                                // The decoded colour image is only a source and is freed once
                                // drawn.
                                colorBitmap.recycle();
                            }
                            this$0.baseBitmap = baseBitmap;
                        }



                        // Painting the done sections back in from the finished image recreates
                        // progress without a cache file.
                        int executedCount = this$0.paintingTask.getExecutedSectionCount();
                        if (executedCount > 0) {
                            // The flag records that executed sections were painted into this
                            // bitmap.
                            this$0.pending = true; // paint executed sections
                            Collection<SectionGroup> sectionGroups = this$0.paintingTask.getSectionGroupSet();
                            Bitmap baseBitmap = this$0.baseBitmap;
                            Intrinsics.checkNotNull(baseBitmap);

                            Canvas canvas = new Canvas(baseBitmap);
                            for (SectionGroup group : sectionGroups) {
                                for (Section section : group.getSectionList()) {
                                    if (this$0.paintingTask.isSectionExecuted(section)) {
                                        float offsetX = this$0.offsetX;
                                        float offsetY = this$0.offsetY;
                                        RectF regionInTask = section.getRegionRect();
                                        BitmapFactory.Options regionOptions = new BitmapFactory.Options();
                                        regionOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                                        // The section's task rectangle is scaled into decoder
                                        // pixels, e.g. (10,20,110,70) at ratio 2.0 decodes
                                        // (20,40,220,140).
                                        Bitmap region = decoder.decodeRegion(new Rect((int) ((regionInTask.left * offsetX)), (int) ((regionInTask.top * offsetY)), (int) ((regionInTask.right * offsetX)), (int) ((regionInTask.bottom * offsetY))), regionOptions);
                                        if (region != null) {
                                            Paint sectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                            {
                                                // When the decoder is larger than the task, the
                                                // region is shrunk by the ratios, e.g. 200x100 at
                                                // 2.0 becomes 100x50, to match task coordinates.
                                                if (!this$0.isDecoderAtTaskSize()) {
                                                    region = Bitmap.createScaledBitmap(region, (int) (region.getWidth() / offsetX), (int) (region.getHeight() / offsetY), false);
                                                    sectionPaint.setShader(new BitmapShader(region, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

                                                } else {
                                                    sectionPaint.setShader(new BitmapShader(region, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                                                }
                                            }
                                            Path shape = section.getPath();
                                            // Moves the outline into the region's local space, so
                                            // its origin lines up with the shader's tile origin.
                                            shape.offset(-regionInTask.left, -regionInTask.top);
                                            Intrinsics.checkNotNullParameter(section, "section");
                                            Intrinsics.checkNotNullParameter(canvas, "canvas");
                                            // Translating by the same amount puts the shape back
                                            // at its place in the task; the second translate
                                            // restores the canvas for the next section.
                                            canvas.translate(regionInTask.left, regionInTask.top);
                                            canvas.drawPath(shape, sectionPaint);
                                            canvas.translate(-regionInTask.left, -regionInTask.top);
                                            // The shader is cleared so the paint no longer refers
                                            // to the region bitmap.
                                            sectionPaint.setShader(null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Outside outline mode every cached or preview image is decoded with alpha.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                if (img565File.exists()) {
                    this$0.baseBitmap = BitmapFactory.decodeFile(img565File.getPath(), options);
                } else if (executedImgFile.exists()) {
                    this$0.baseBitmap = BitmapFactory.decodeFile(executedImgFile.getPath(), options);
                } else {
                    // The preview image is the third choice, after both executed caches.
                    File previewFile = new File(this$0.paintingTask.getPreviewPath(context));
                    if (previewFile.exists()) {
                        this$0.baseBitmap = BitmapFactory.decodeFile(this$0.paintingTask.getPreviewPath(context), options);
                    } else {
                        BitmapRegionDecoder decoder = this$0.regionDecoder;
                        if (decoder != null) {
                            // Without a decoder or a PDF page no bitmap is made, and baseBitmap
                            // keeps its earlier value.
                            PdfRenderer.Page page = this$0.pdfPage;
                            if (page != null) {
                                int width = decoder.getWidth();
                                int height = decoder.getHeight();
                                this$0.baseBitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), width, height, Bitmap.Config.ARGB_8888);
                                Bitmap blankBitmap = this$0.baseBitmap;
                                if (blankBitmap != null) {
                                    blankBitmap.eraseColor(Color.WHITE);
                                }
                                Bitmap baseBitmap = this$0.baseBitmap;
                                Intrinsics.checkNotNull(baseBitmap);
                                // The page is rendered over white at the decoder's full size,
                                // since PDF rendering leaves uncovered pixels unchanged.
                                page.render(baseBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            }
                        }
                    }
                }
            }
            // Checked again because decoding may take long; a disposed emitter gets no completion
            // and the canvas is not set.
            if (!executionState.isDisposed()) {
                Bitmap baseBitmap = this$0.baseBitmap;
                // canvasSize and canvas are set only when some branch produced a bitmap, yet
                // completion is signalled either way.
                if (baseBitmap != null) {
                    this$0.canvasSize.x = baseBitmap.getWidth();
                    this$0.canvasSize.y = baseBitmap.getHeight();
                    this$0.canvas = new Canvas(baseBitmap);
                }
                executionState.onComplete();
            }
        }
    }
}
