/*
 * Cuts one jigsaw piece's image out of a large picture. getElementBitmap decodes the piece's
 * rectangle through the region decoder, masks it with the piece outline, adds dark and light edge
 * glows and caches the result by element id. renderJigsawElement then scales that cached image
 * onto a caller's canvas. No piece image can be built until regionDecoder is set. release recycles
 * the decoder and cachedBitmap and returns the state to IDLE, which makes isRenderReady false.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.JigsawTask
import io.reactivex.disposables.Disposable
import kotlin.math.roundToInt

/**
 * Rendering class for jigsaw puzzle pieces.
 * Can produce a Bitmap image of a single piece.
 */
class JigsawPieceRenderer(
        @JvmField val task: JigsawTask,
        @JvmField val index: Int
) {

    private var elements = listOf<JigsawElement>()
    @JvmField val size = Point(task.getWidth(), task.getHeight())
    @JvmField var canvas: Canvas? = null
    @JvmField var cachedBitmap: Bitmap? = null
    @JvmField var state = RenderState.IDLE

    @JvmField var regionDecoder:BitmapRegionDecoder? = null
    @JvmField var pendingJob: Disposable? = null

    @JvmField var overlayBitmap: Bitmap? = null
    @JvmField var overlayCanvas: Canvas? = null

    /**
     * Piece images keyed by elementId; every read and write in this class locks on the map itself.
     */
    @JvmField val bitmapCache = LinkedHashMap<String, Bitmap>()

    @JvmField val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * An OUTER blur draws only a 5px glow outside the filled shape, not the shape itself;
     * drawOutline relies on this.
     */
    private val darkOutlinePaint = Paint().apply {
        style = Paint.Style.FILL
        strokeWidth = 1f
        color = Color.BLACK
        maskFilter = BlurMaskFilter(5f, BlurMaskFilter.Blur.OUTER)
    }
    private val lightOutlinePaint = Paint().apply {
        style = Paint.Style.FILL
        strokeWidth = 1f
        color = Color.WHITE
        maskFilter = BlurMaskFilter(5f, BlurMaskFilter.Blur.OUTER)
    }

    private val fillPaint by lazy {
        val paint = Paint()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // The text size grows with the element count: 20 elements give dpToPx(20f).
        paint.textSize = PreferenceUtils.dpToPx(1f * task.jigsawElementList.elementList.size)
        paint
    }
    private val strokePaint by lazy {
        val paint = Paint()
        paint.strokeWidth = 1f
        paint.color = Color.BLACK
        paint.style = Paint.Style.STROKE
        paint.textSize = PreferenceUtils.dpToPx(1f * task.jigsawElementList.elementList.size)
        paint
    }
    private val shadowPaint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = Color.parseColor("#80505050")
        paint.strokeWidth = 1f
        paint
    }



    enum class RenderState {
        IDLE,
        PREPARING,
        READY,
        ERROR
    }

    /**
     * offset(dx, dy, dst) leaves newPath unchanged and writes the shifted copy into
     * transformedPath. So the bounds and the drawn shape follow the unshifted outline, while only
     * the clip uses the outline shifted by pos on both axes. Clipping with DIFFERENCE keeps the
     * inside of that shifted outline free of paint, so the glow shows only beyond it.
     */
    private fun drawOutline(canvas: Canvas, path: Path, pos: Int, outlinePaint: Paint) {
        val bounds = RectF()
        val transformedPath = Path()
        val newPath = Path(path)
        newPath.offset(pos.toFloat(), pos.toFloat(), transformedPath)
        newPath.computeBounds(bounds, true)

        val spread = 10f
        newPath.addRect(bounds.left - spread, bounds.top - spread,
                bounds.right + spread, bounds.bottom + spread, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(transformedPath, Region.Op.DIFFERENCE)
        canvas.drawPath(newPath, outlinePaint)
        canvas.restore()
    }

    /**
     * Returns the cached image for the element if there is one. Otherwise it decodes, masks and
     * outlines the image, stores it and returns it. It returns null, caching nothing, while
     * regionDecoder is null.
     */
    fun getElementBitmap(element: JigsawElement): Bitmap? {
        synchronized(bitmapCache) {
            val cachedElementBitmap = bitmapCache[element.elementId]
            if (cachedElementBitmap != null)
                return cachedElementBitmap
        }
        // Timings and the debug message are measured but not reported.
        val startInternal = (System.currentTimeMillis())
        val debugMessage = "getElementBitmap $element $regionDecoder"
        if (regionDecoder == null)
            FirebaseCrashlytics.getInstance().log("coloredRegionDecoder is null")
        val decoder = regionDecoder ?: return null
        val bitmapConfig = Bitmap.Config.ARGB_8888
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = bitmapConfig
        }
        val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val bitmap = Bitmap.createBitmap((1f * element.width).roundToInt(), (1f * element.height).roundToInt(), bitmapConfig)
        val bitmapCanvas = Canvas(bitmap)
        val prepareNeededTime = (System.currentTimeMillis()) - startInternal
        val regionTime = (System.currentTimeMillis())

        var regionNeededTime = 0L
        // Maps task coordinates to decoder pixels. If the decoder is 4096 wide and
        // task.getWidth(2048) returns 2048, scaleX is 2, so an element at targetX 100 with width
        // 50 decodes columns 200 to 300.
        val scaleX = decoder.width.toFloat() / task.getWidth(2048)
        val scaleY = decoder.height.toFloat() / task.getHeight(2048)
        val coloredRegion = decoder.decodeRegion(Rect(
                (element.targetX * scaleX).roundToInt(),
                (element.targetY * scaleY).roundToInt(),
                ((element.targetX + element.width) * scaleX).roundToInt(),
                ((element.targetY + element.height) * scaleY).roundToInt()
        ), options)
        // A null source rect with this destination stretches the decoded region to exactly the
        // element's size, undoing the scale.
        bitmapCanvas.drawBitmap(coloredRegion, null, Rect(0, 0, bitmap.width, bitmap.height), bitmapPaint)

        coloredRegion.recycle()
        regionNeededTime = (System.currentTimeMillis()) - regionTime

        val boundsTime = (System.currentTimeMillis())
        var boundsNeededTime = 0L
        val bounds = RectF()
        element.path.computeBounds(bounds, true)
        val path = Path(element.path)
        // Moves the outline so its bounding box starts at (0, 0), matching the piece bitmap's
        // origin; the scale of 1 below leaves it as is.
        path.offset(-bounds.left, -bounds.top)
        val pathMatrix = Matrix().apply {
            setScale(1f, 1f, 0f, 0f)
        }
        path.transform(pathMatrix)

        val elementPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shader paints the decoded picture only inside the outline, so pixels outside the
        // piece stay transparent.
        elementPaint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

        val elementBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmapConfig)
        val elementCanvas = Canvas(elementBitmap)
        elementCanvas.drawPath(path, elementPaint)

        // The picture has already been drawn into elementBitmap, so its source bitmap is no longer
        // needed.
        bitmap.recycle()

        boundsNeededTime = (System.currentTimeMillis()) - boundsTime
        val outlineTime = (System.currentTimeMillis())
        var outlineNeededTime = 0L
        // Draws a dark edge with the clip shifted by -4 and a light edge with it shifted by +4 on
        // both axes.
        drawOutline(elementCanvas, path, -4, darkOutlinePaint)
        drawOutline(elementCanvas, path, 4, lightOutlinePaint)

        outlineNeededTime = (System.currentTimeMillis()) - outlineTime
        synchronized(bitmapCache) {
            bitmapCache.put(element.elementId, elementBitmap)
        }
        return elementBitmap
    }


    /** The task whose pieces this renders (Java callers: BillingRotator). */
    fun getTask(): JigsawTask = task

    /**
     * Draws [element]'s piece (its part of the finished picture, cut by its outline, with its
     * edges) into [canvas] at (0, 0), scaled to [width] x [height]. Nothing is drawn while the
     * piece's picture cannot be made (no region decoder yet).
     */
    fun renderJigsawElement(canvas: Canvas, element: JigsawElement, width: Int, height: Int, paint: Paint) {
        val elementBitmap = getElementBitmap(element) ?: return
        synchronized(bitmapCache) {
            // This check runs under the cache lock, the same lock that every cache access in this
            // class takes.
            if (!elementBitmap.isRecycled) {
                canvas.drawBitmap(elementBitmap, null, Rect(0, 0, width, height), paint)
            }
        }
    }

    /**
     * True only once state is READY and the task itself also reports ready.
     */
    fun isRenderReady(): Boolean {
        return state == RenderState.READY && task.isReady()
    }


    /**
     * Clears the task's group listener, disposes any job not yet disposed, and recycles and nulls
     * the decoder and cachedBitmap. After this, getElementBitmap returns null for any piece not
     * already cached.
     */
    fun release() {
        task.setOnActivatedGroupChangedListener(null)

        pendingJob?.let {
            if (!it.isDisposed)
                it.dispose()
        }

        regionDecoder?.recycle()
        regionDecoder = null

        canvas = null

        cachedBitmap?.recycle()
        cachedBitmap = null

        state = RenderState.IDLE
    }

    override fun toString(): String {
        return task.toString()
    }

    interface CompletionCallback {
        fun onComplete()
        fun onError(throwable: Throwable)
    }

    interface LoadCallback {
        fun onLoaded(elements: List<JigsawElement>)
        fun onError(throwable: Throwable)
    }

    companion object {
        private const val TAG = "l"
    }
}
