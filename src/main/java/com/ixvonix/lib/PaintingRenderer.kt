/*
 * Holds the rendering state for one painting task: region decoders and a PDF page as image
 * sources, a base bitmap and canvas, per-section bitmaps, overlay shapes, and paints for
 * highlights and labels. Thumbnails and overlay images come from the base bitmap when one exists;
 * otherwise they are built from the finished image file plus regions decoded for executed
 * sections. When the group listener fires, the section bitmaps are cleared and rebuilt on the
 * computation scheduler, and the result is delivered on the main scheduler. release() disposes
 * running tasks, recycles or closes the decoders, bitmaps and PDF objects, and returns the
 * renderer to IDLE.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.pdf.PdfRenderer
import android.text.TextPaint
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.Section
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class PaintingRenderer {

    /**
     * When true, getOverlayBitmap and createThumbnail draw overlayPaths on top of the base bitmap.
     */
    @JvmField var outlineMode: Boolean = false
    @JvmField var activeGroup: Int = 0
    /**
     * createThumbnail skips the overlays when this is 1.
     */
    @JvmField var scaleMode: Int = 0
    @JvmField var pending = false

    /**
     * release disposes both tasks unless they are already disposed.
     */
    var decodeTask: Disposable? = null
    @JvmField var renderTask: Disposable? = null

    @JvmField val paintingTask: PaintingTask
    @JvmField var regionDecoder: BitmapRegionDecoder? = null
    @JvmField var pdfRenderer: PdfRenderer? = null
    @JvmField var pdfPage: PdfRenderer.Page? = null

    @JvmField var baseBitmap: Bitmap? = null
    @JvmField var canvas: Canvas? = null
    var callback: WeakReference<UpdateCallback>? = null

    /**
     * Each shape is drawn with its fill paint only when that paint's style is FILL, and with its
     * stroke paint only when that paint's style is STROKE; release empties the list.
     */
    @JvmField var overlayPaths: MutableList<ScalableShape> = mutableListOf()

    /**
     * Set once in the constructor from the task's width and height.
     */
    @JvmField val canvasSize: Point
    /**
     * Both offsets are passed by value to SectionPreDecoder whenever sections are rebuilt.
     */
    @JvmField var offsetX = 1f
    @JvmField var offsetY = 1f

    val texturePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    var state = RenderState.IDLE
    var preparing: Disposable? = null
    /**
     * Insertion-ordered; clearSectionBitmaps recycles each bitmap before removing its entry.
     */
    @JvmField val sectionBitmaps: MutableMap<Section, Bitmap> = LinkedHashMap()

    // Resolves a context from the holder, then the provider, then the application itself.
    val groupIdRadius = (ContextHolder.contextRef?.get()
        ?: AppContextProvider.getContext()
        ?: PaintingApplication.appContext!!)
        .resources.getDimension(R.dimen.draw_group_id_radius_criteria)
    val backgroundPaint = Paint().apply {
        color = Color.parseColor("#FFF4F4F4")
    }
    /**
     * With center alignment, the x given to drawText is the label's horizontal midpoint.
     */
    val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 10f
        color = Color.parseColor("#000000")
        textAlign = Paint.Align.CENTER
        setShadowLayer(5f, 0f, 0f, Color.parseColor("#EEEEEE"))
    }
    /**
     * Recycled and nulled in release together with regionDecoder.
     */
    @JvmField var fallbackDecoder: BitmapRegionDecoder? = null
    val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * isReady requires READY, and release resets the state to IDLE.
     */
    enum class RenderState { IDLE, PREPARING, READY, ERROR }

    interface RenderCallback {
        fun onPrepared()
        fun onComplete()
        fun onError(t: Throwable)
    }

    interface UpdateCallback {
        fun onRendered()
    }

    interface ResultListener {
        fun onResult(result: Boolean)
    }

    /**
     * canvasSize is taken from the task here and is not recomputed afterwards.
     */
    constructor(paintingTask: PaintingTask) {
        this.paintingTask = paintingTask
        canvasSize = Point(paintingTask.getWidth(), paintingTask.getHeight())
    }

    /**
     * While registered on the task, every change of the active group triggers rebuildSections;
     * release unregisters it by passing null.
     */
    val groupChangedListener = object : PaintingTask.OnActivatedGroupChangedListener {
        override fun onActivatedGroupChanged(groupId: Int) {
            rebuildSections()
        }
    }

    /**
     * Width of the current highlight tile bitmap, or 1 when the highlight is a plain grey color.
     */
    var patternWidth = 1

    companion object {
        const val TAG = "bo2"
    }

    /**
     * True only when the task's getWidth and getHeight return the decoder's own dimensions
     * unchanged; false when there is no decoder. createThumbnail repeats the same test inline.
     */
    fun isDecoderAtTaskSize(): Boolean {
        val decoder = regionDecoder ?: return false
        return paintingTask.getWidth(decoder.width) == decoder.width &&
                paintingTask.getHeight(decoder.height) == decoder.height
    }

    /**
     * Returns null without a base bitmap and the base bitmap itself when outlineMode is off;
     * otherwise it returns a new ARGB_8888 bitmap with the overlays drawn over the base.
     */
    fun getOverlayBitmap(context: Context): Bitmap? {
        val base = baseBitmap ?: return null
        if (outlineMode) {
            val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The base is drawn first, so the overlays show on top of it.
            canvas.drawBitmap(base, 0f, 0f, Paint())
            // Each shape is reset to no translation and scale 1, so it draws in base-bitmap
            // coordinates whatever state an earlier draw left behind.
            for (widget in overlayPaths) {
                widget.translate(0f, 0f)
                widget.setScale(1.0f)
                widget.fillPaint.color

                // A paint whose style does not match its role, such as FILL_AND_STROKE, is not
                // drawn.
                if (widget.fillPaint.style == Paint.Style.FILL) {
                    canvas.drawPath(widget.path, widget.fillPaint)
                }
                if (widget.strokePaint.style == Paint.Style.STROKE) {
                    canvas.drawPath(widget.path, widget.strokePaint)
                }
            }
            return bitmap
        }
        return base
    }

    // Without a base bitmap, draws the executed sections over a faded finished image; the result is half size.
    fun createThumbnail(context: Context): Bitmap {
        if (baseBitmap == null) {
            val filename = paintingTask.getFinishedImagePath(context)
            val opts = BitmapFactory.Options()
            // A mutable decode is requested for the finished image.
            opts.inMutable = true
            val bitmap = BitmapFactory.decodeFile(filename, opts)
            // The finished image is drawn at alpha 63 on white, which is about 25 percent opacity,
            // so uncompleted areas appear faded.
            val destBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_4444)
            val destCanvas = Canvas(destBitmap)
            destCanvas.drawColor(Color.WHITE)
            val paint = Paint()
            paint.alpha = 63
            destCanvas.drawBitmap(bitmap, 0f, 0f, paint)
            // The source is recycled as soon as it is drawn, because only destBitmap is used from
            // here on.
            bitmap.recycle()
            if (regionDecoder != null) {
                // A recycled decoder cannot decode regions, so only the faded image is returned,
                // at half size.
                if (regionDecoder!!.isRecycled) {
                    return Bitmap.createScaledBitmap(destBitmap,
                        (destBitmap.width * 0.5f).toInt(),
                        (destBitmap.height * 0.5f).toInt(),
                        false
                    )
                }
                // Walks every section of every group and skips those the task reports as not
                // executed.
                var section: Section?
                val iter = paintingTask.getSectionGroupSet().iterator()
                while (iter.hasNext()) {
                    val grp = iter.next()
                    for (section2 in grp.sectionList) {
                        section = section2
                        if (!paintingTask.isSectionExecuted(section)) {
                            continue
                        } else {
                            val bounds = section.regionRect
                            // Decodes only the section's bounding box, truncating the float
                            // bounds, so a left edge of 10.7 becomes 10.
                            val sectionBmp = regionDecoder!!.decodeRegion(Rect(
                                    bounds.left.toInt(),
                                    bounds.top.toInt(),
                                    bounds.right.toInt(),
                                    bounds.bottom.toInt()
                                ), null)
                            // A decoder already at task size supplies the region directly;
                            // otherwise the region is scaled to the task's width and height for
                            // the decoder size before it becomes a repeating shader.
                            if (paintingTask.getWidth(regionDecoder!!.width) == regionDecoder!!.width && paintingTask.getHeight(
                                    regionDecoder!!.height
                                ) == regionDecoder!!.height
                            ) {
                                texturePaint.shader = BitmapShader(sectionBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                            } else {
                                texturePaint.shader = BitmapShader(Bitmap.createScaledBitmap(sectionBmp,
                                        paintingTask.getWidth(regionDecoder!!.width),
                                        paintingTask.getHeight(regionDecoder!!.height),
                                        false
                                    ), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                            }

                            val sectionPath = section.path
                            // The path is moved into region-local coordinates so that it lines up
                            // with the shader's origin, the region's top-left corner. The canvas
                            // is translated by the same amount and then translated back, so later
                            // sections start from an untranslated canvas.
                            sectionPath.offset(-bounds.left, -bounds.top)
                            destCanvas.translate(bounds.left, bounds.top)
                            destCanvas.drawPath(sectionPath, texturePaint)
                            destCanvas.translate(-bounds.left, -bounds.top)
                            sectionBmp.recycle()
                        }
                    }
                }
            }
            // Halves both sides with truncation, so 1001 by 801 becomes 500 by 400.
            return Bitmap.createScaledBitmap(destBitmap,
                (destBitmap.width * 0.5f).toInt(),
                (destBitmap.height * 0.5f).toInt(),
                false
            )
        } else {
            // With a base bitmap, the base is scaled into a white half-size RGB_565 bitmap through
            // source and destination rectangles.
            val w = (baseBitmap!!.width * 0.5f).toInt()
            val h = (baseBitmap!!.height * 0.5f).toInt()
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            bitmap.eraseColor(Color.WHITE)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(
                baseBitmap!!,
                Rect(0, 0, baseBitmap!!.width, baseBitmap!!.height),
                Rect(0, 0, w, h),
                Paint()
            )
            // Overlays are drawn at scale 0.5 to match the half-size bitmap, and each is restored
            // to scale 1 afterwards so later full-size drawing is not shrunk.
            if (outlineMode && scaleMode != 1) {
                for (widget in overlayPaths) {
                    widget.translate(0.0f, 0.0f)
                    widget.setScale(0.5f)
                    if (widget.fillPaint.style == Paint.Style.FILL) {
                        canvas.drawPath(widget.path, widget.fillPaint)
                    }
                    if (widget.strokePaint.style == Paint.Style.STROKE) {
                        canvas.drawPath(widget.path, widget.strokePaint)
                    }
                    widget.setScale(1.0f)
                }
            }
            return bitmap
        }
    }

    /**
     * Both this renderer's state and the task itself must report ready.
     */
    fun isReady(): Boolean {
        return state == RenderState.READY && paintingTask.isReady()
    }

    /**
     * Detaching the listener first stops a group change from starting a rebuild on a renderer
     * being torn down. Fields are nulled after recycling, so later null checks, such as the one on
     * baseBitmap in createThumbnail, take their empty paths.
     */
    fun release() {
        paintingTask.setOnActivatedGroupChangedListener(null)

        decodeTask?.takeIf { !it.isDisposed() }?.dispose()
        renderTask?.takeIf { !it.isDisposed() }?.dispose()
        clearSectionBitmaps()

        regionDecoder?.recycle()
        regionDecoder = null
        fallbackDecoder?.recycle()
        fallbackDecoder = null
        canvas = null
        baseBitmap?.recycle()
        baseBitmap = null
        state = RenderState.IDLE

        pdfPage?.close()
        pdfPage = null
        pdfRenderer?.close()
        pdfRenderer = null
        overlayPaths.clear()
    }

    /**
     * Removes entries through the iterator, so the map can be emptied while it is being traversed.
     */
    fun clearSectionBitmaps() {
        val iter = sectionBitmaps.entries.iterator()
        while (iter.hasNext()) {
            iter.next().value.recycle()
            iter.remove()
        }
        sectionBitmaps.clear()
    }

    /**
     * Reads the stored pattern, which defaults to 3. Pattern 1 uses blue tiles only when
     * activeGroup is 1 and otherwise a grey color with no shader. Pattern 3 is blue and 4 is pink.
     * Any other value, for example 2, falls to the else branch.
     */
    fun applyHighlightPattern(context: Context) {
        val pattern = MiscPrefs.instance.getIntWithDefault(context, "prefHighlightAreaPattern", 3)

        when (pattern) {
            1 -> if (activeGroup == 1) {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.active_highlight_bg_blue)
                highlightPaint.apply {
                    shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                }
                patternWidth = bitmap.width
            } else {
                highlightPaint.apply {
                    shader = null
                    color = Color.parseColor("#A9A9A9")
                }
                patternWidth = 1
            }
            3 -> {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.active_highlight_bg_blue)
                highlightPaint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                patternWidth = bitmap.width
            }
            4 -> {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.active_highlight_bg_pink)
                highlightPaint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                patternWidth = bitmap.width
            }
            else -> {
                // Unknown patterns fall back to blue and reset the stored preference.
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.active_highlight_bg_blue)
                highlightPaint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                MiscPrefs.instance.putInt2(context, "prefHighlightAreaPattern", 3)
                patternWidth = bitmap.width
            }
        }
    }

    /**
     * Clears the existing bitmaps, then runs SectionPreDecoder on the computation scheduler with
     * the current offsets and delivers its result on the main scheduler to a MapSingleObserver
     * built around this renderer.
     */
    private fun rebuildSections() {
        clearSectionBitmaps()

        CallableSingle(SectionPreDecoder(this, offsetX, offsetY))
            .subscribeOn(SchedulerHolder.computationScheduler)
            .observeOn(Schedulers2.getMainScheduler())
            .subscribe(MapSingleObserver(this))
    }

    /**
     * Delegates to the task, so renderers print as their painting task.
     */
    override fun toString(): String {
        return paintingTask.toString()
    }

    /**
     * Draws the path at the rect's top-left corner by translating the canvas there and back, so
     * the path is expected in rect-local coordinates; it draws nothing if the rect, path or paint
     * is null.
     */
    class SectionPath(val section: Section, val rect: RectF?, val path: Path?, val paint: Paint?) {
        fun drawSection(canvas: Canvas) {
            if (rect != null && path != null && paint != null) {
                canvas.translate(rect.left, rect.top)
                canvas.drawPath(path, paint)
                canvas.translate(-rect.left, -rect.top)
            }
        }
    }
}
