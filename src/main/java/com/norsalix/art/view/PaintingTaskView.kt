/*
 * Shows a coloring task in a zoomable, tiled image view and draws the task's own layers around the
 * library's contour tiles. The tiles are decoded through a region decoder built from the renderer.
 * Before the tiles, the renderer's base bitmap and the pulsing highlight of unfinished sections
 * are drawn. After the tiles come background strips outside the image and group numbers on
 * unfinished sections. Two coordinate spaces meet here: the library's source space (width
 * maxTileSize × 8) and the task bitmap space (task width), converted by their width ratio. Until
 * setDrawingFacility runs, every drawing step is skipped and 2048 stands in for task sizes.
 */
package com.norsalix.art.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AppContainer
import com.ixvonix.lib.PreferenceUtils
import com.ixvonix.lib.PaintingRenderer
import com.ixvonix.lib.InvalidateRunnable
import com.ixvonix.lib.PaintingRegionDecoderFactory
import com.norsalix.art.model.Section

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * 涂色图像的视图组件，负责绘制底图、边界遮罩、高亮区域和数字标签，并封装触摸事件。
 */
class PaintingTaskView  /** Create instance.  */ @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SubsamplingScaleImageView(context, attrs) {
    /** Facility of this mView.  */
    private var facility: PaintingRenderer? = null

    /** View position of the source origin.  */
    private val contentOffset = PointF(0f, 0f)

    /** Listener of touches in this mView.  */
    fun setTaskViewTouchListener(listener: TouchListener) {
        // Only one listener is kept; setting another replaces it. The gesture listener below
        // reports taps to it in task-bitmap coordinates.
        touchListener = listener
    }

    /** Listener of state change in this mView.  */
    fun setTaskViewStateChangedListener(listener: StateChangedListener) {
        stateListener = listener
    }

    // ----------------------------------------------
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Radius, in pixels, within which moves after a touch-down are swallowed by onTouchEvent.
     */
    private val tapSlop = PreferenceUtils.dpToPx(15f).toFloat()
    /**
     * Set on each down and cleared once a move leaves tapSlop; while null, moves go straight to
     * the gesture detector and the library.
     */
    private var touchDownPoint: PointF? = null
    /**
     * Read by onPreDraw and multiplied by 255 for the highlight paint's alpha, so 1 means opaque
     * and 0 invisible.
     */
    var activatedSectionAlpha = 1f // field to handle property animation.

    /**
     * Nine keyframes give eight equal steps of the animation fraction: two fades to 0 and back in
     * the first half, then held at 1 for the second half, repeating forever.
     */
    private val activatedSectionAnimator = ValueAnimator.ofFloat(
            1f, 0f, 1f, 0f, 1f, 1f, 1f, 1f, 1f)
            .apply {
                addUpdateListener { valueAnimator ->
                    activatedSectionAlpha = valueAnimator.animatedValue as Float
                    // The view redraws on every frame of the animation, so the highlight alpha
                    // change becomes visible.
                    invalidate() // invalidate view manually.
                }
                duration = 4000
                repeatCount = ValueAnimator.INFINITE
            }

    /**
     * The view itself never starts or cancels this animator; without a caller starting it, the
     * alpha stays at 1.
     */
    fun getActivatedSectionAnimator(): ValueAnimator {
        return activatedSectionAnimator
    }

    private var touchListener: TouchListener? = null
    private var stateListener: StateChangedListener? = null

    init {
        setQuickScaleEnabled(false)
        setMaxScale(1f)
        setPanLimit(3)
        setMinimumTileDpi(320)
        // Both callbacks run the view's own work first and then forward the event to
        // stateListener, if one is set.
        setOnStateChangedListener(object : SubsamplingScaleImageView.OnStateChangedListener {
            override fun onCenterChanged(newCenter: PointF?, origin: Int) {
                // contentOffset feeds every draw step, so it must follow each pan; before the
                // image is ready sourceToViewCoord can return null and the origin falls back to
                // (0,0).
                contentOffset.set(sourceToViewCoord(0f, 0f) ?: PointF(0f, 0f))
                scheduleInvalidate()
                stateListener?.onCenterChanged(newCenter, origin)
            }

            override fun onScaleChanged(newScale: Float, origin: Int) {
                scheduleInvalidate()
                stateListener?.onScaleChanged(newScale, origin)
            }
        })
        setOnImageEventListener(object : SubsamplingScaleImageView.OnImageEventListener {
            override fun onReady() {
                // Sets the first offset before any pan happens, so the first frame is already
                // aligned.
                contentOffset.set(sourceToViewCoord(0f, 0f) ?: PointF(0f, 0f))
            }

            // The remaining image events need no work here.
            override fun onImageLoadError(e: Exception?) {}

            override fun onImageLoaded() {}

            override fun onPreviewLoadError(e: Exception?) {}

            override fun onPreviewReleased() {}

            override fun onTileLoadError(e: Exception?) {}
        })
    }
    // ----------------------------------------------

    /**
     * 根据给出的view坐标，返回它在当前变换下所对应的二维空间坐标。
     */
    fun viewToSource(viewX: Float, viewY: Float, sTarget: PointF = PointF()): PointF? {
        // Converts library source coordinates to task-bitmap coordinates: with maxTileSize 1024
        // (viewSize 8192) and a 2048-wide task, library x 4096 becomes 1024.
        val viewSize = getCoordSize().x
        val bitmapSize = facility?.paintingTask?.getWidth() ?: 2048
        val size = bitmapSize.toFloat()
        return viewToSourceCoord(viewX, viewY, sTarget)?.apply {
            set(x / viewSize * size, y / viewSize * size)
        }
    }

    /**
     * 根据给出的二维空间坐标，返回它在当前变换下所对应的view坐标。
     */
    fun sourceToView(x: Float, y: Float, vTarget: PointF = PointF()): PointF? {
        val viewSize = getCoordSize().x
        val bitmapSize = facility?.paintingTask?.getWidth() ?: 2048
        val size = bitmapSize.toFloat()
        // The inverse of viewToSource: task x 1024 becomes library x 4096 under the same sizes
        // before the library maps it to the view.
        return sourceToViewCoord(x * viewSize / size, y * viewSize / size, vTarget)
    }

    /**
     * Bound to the looper of the thread that builds the view; scheduleInvalidate posts to it.
     */
    private val handler = Handler()
    private val invalidateRunnable = InvalidateRunnable(this)
    /**
     * The renderer holds this callback only through a WeakReference, so this field is what keeps
     * it alive for the view's lifetime.
     */
    private val drawingHook = object : PaintingRenderer.UpdateCallback {
        override fun onRendered() {
            invalidate()
        }
    }

    /**
     * The order matters: the decoder factory must be installed before setImage, because the
     * library decodes the image through it.
     */
    fun setDrawingFacility(facility: PaintingRenderer) {
        this.facility = facility
        facility.callback = WeakReference(drawingHook)
        setDebug(false)
        // Uses whatever value computeTileSize last stored in the companion, or 1024 if it never
        // ran.
        val tileSize = maxTileSize
        setMaxTileSize(tileSize, tileSize)
        setRegionDecoderFactory(PaintingRegionDecoderFactory(facility))
        val source = ImageSource.uri(facility.paintingTask.getContourSvgBitmapPath(context))
        // The image URI points to the task's contour bitmap path; decoding goes through the
        // factory set just above.
        setImage(source)
        // Read from memory (this runs on the main thread, where the database may not be asked).
        val brief = AppContainer.findTaskBrief(facility.paintingTask.id)
        // A missing brief counts as type 0, so the minimum scale is only changed for briefs of
        // type 1.
        if ((brief?.taskType ?: 0) == 1) {
            setMinimumScaleType(3)
            val activity = context as? Activity
            if (activity != null) {
                val metrics = DisplayMetrics()
                activity.windowManager?.defaultDisplay?.getMetrics(metrics)
                // Portrait (1): 78% of the screen width; otherwise half of the screen height.
                val displaySize = if (activity.requestedOrientation == 1) {
                    metrics.widthPixels * 0.78f
                } else {
                    metrics.heightPixels * 0.5f
                }
                // Makes the coordinate width fit displaySize: a 1080-wide portrait screen gives
                // 842.4 / 8192 ≈ 0.103 with tiles of 1024.
                setMinScale(displaySize / (maxTileSize * 8f * 1f))
            }
        }
        // Redraw after the short debounce.
        scheduleInvalidate()
    }

    // ---------------------------------------------------------------------------------------------
    // Drawing implementation
    /**
     * 返回图像坐标空间的尺寸：宽为图块尺寸的8倍，高按涂色任务的宽高比计算。
     *
     * @return 像素
     */
    fun getCoordSize(): Point {
        // The pair is (height, width); with no task the space is square.
        val bitmapSize = facility?.paintingTask?.run { getHeight() to getWidth() }
                ?: 2048 to 2048
        val (bitmapHeight, bitmapWidth) = bitmapSize
        val canvasRatio = bitmapHeight / bitmapWidth.toFloat()
        // Example: tile size 1024 and a 2048×3072 task give a ratio of 1.5 and a size of
        // 8192×12288.
        val canvasWidth = maxTileSize * 8f * 1f
        val canvasHeight = canvasRatio * canvasWidth
        return Point(canvasWidth.toInt(), canvasHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        System.currentTimeMillis()
        // Drawing before super puts the base image and highlights under the library's tiles; the
        // bound mask and labels drawn after super sit on top of them.
        onPreDraw(canvas)
        super.onDraw(canvas)
        System.currentTimeMillis()

        val bitmapWidth = facility?.paintingTask?.getWidth() ?: 2048

        val viewSize = getCoordSize().x
        System.currentTimeMillis()

        // Bound mask
        facility?.let {
            val contentOffsetX = contentOffset.x
            val contentOffsetY = contentOffset.y
            // Maps task-bitmap pixels to view pixels: library scale 0.25 × 8192 / 2048 = 1.0.
            val sceneScale = scale * viewSize / bitmapWidth.toFloat()
            drawBoundMask(canvas, it,
                    contentOffsetX, contentOffsetY, sceneScale, width, height)
        }

        System.currentTimeMillis()
        System.currentTimeMillis()

        // Label Text
        if (scale > width / sWidth.toFloat()) {
            facility?.let {
                val contentOffsetX = contentOffset.x
                val contentOffsetY = contentOffset.y
                val sceneScale = scale * viewSize / bitmapWidth.toFloat()
                drawGroupId(canvas, it, contentOffsetX, contentOffsetY, sceneScale)
            }
        }

        System.currentTimeMillis()
    }

    /** Draws the base image and the highlighted sections under the library's tiles. */
    fun onPreDraw(canvas: Canvas) {

        val widthSize = facility?.paintingTask?.getWidth() ?: 2048

        val viewSize = getCoordSize().x
        System.currentTimeMillis()

        // Base image
        facility?.let {
            val contentOffsetX = contentOffset.x
            val contentOffsetY = contentOffset.y
            val sceneScale = scale * viewSize / widthSize.toFloat()

            drawOverlay(canvas, it, contentOffsetX, contentOffsetY, sceneScale)
        }

        System.currentTimeMillis()
        System.currentTimeMillis()

        // Activated sections
        facility?.let {
            val contentOffsetX = contentOffset.x
            val contentOffsetY = contentOffset.y
            val sceneScale = scale * viewSize / widthSize.toFloat()

            // The animator writes this field on the main thread; the value is read once so every
            // path in this frame uses the same alpha.
            val alpha = activatedSectionAlpha

            drawHighlighter(canvas, it, alpha, contentOffsetX, contentOffsetY, sceneScale)
        }

        System.currentTimeMillis()
    }

    private fun drawOverlay(canvas: Canvas,
                            facility: PaintingRenderer,
                            viewSceneTranslateX: Float, viewSceneTranslateY: Float, sceneScale: Float) {

        // Nothing is drawn until the renderer is ready, and a null base bitmap is skipped.
        if (!facility.isReady()) return

        facility.baseBitmap?.let { bitmap ->
            canvas.save()
            // Translating before scaling places bitmap pixel (0,0) exactly at the view position of
            // the source origin.
            canvas.translate(viewSceneTranslateX, viewSceneTranslateY)
            canvas.scale(sceneScale, sceneScale)
            canvas.drawBitmap(bitmap, 0f, 0f, facility.overlayPaint)
            canvas.restore()
        }
    }

    private fun drawHighlighter(canvas: Canvas,
                                facility: PaintingRenderer, alpha: Float,
                                contentOffsetX: Float, contentOffsetY: Float, sceneScale: Float) {
        if (!facility.isReady()) return

        canvas.save()
        canvas.translate(contentOffsetX, contentOffsetY)
        canvas.scale(sceneScale, sceneScale)
        // Only activated groups are drawn, and sections already executed are skipped; the
        // renderer's shared highlightPaint gets its alpha changed here.
        for (sectionGroup in facility.paintingTask.getSectionGroupSet()) {
            if (sectionGroup.activated) {
                for (section in sectionGroup.sectionList) {
                    if (!facility.paintingTask.isSectionExecuted(section)) {
                        val path = section.path
                        facility.highlightPaint.alpha = (255 * alpha).roundToInt()
                        canvas.drawPath(path, facility.highlightPaint)
                    }
                }
            }
        }
        canvas.restore()
    }

    private fun drawBoundMask(canvas: Canvas,
                              facility: PaintingRenderer,
                              sceneTranslateX: Float, sceneTranslateY: Float, sceneScale: Float,
                              viewWidth: Int, viewHeight: Int) {
        // Before layout the view has no size, so no strips are drawn.
        if (viewWidth == 0 || viewHeight == 0) {
            return
        }

        try {
            // The base bitmap's real size wins; the task size is used only while no bitmap exists.
            val bitmapWidth = facility.baseBitmap?.width ?: facility.paintingTask.getWidth()
            // Right edge of the image in view pixels; areaHeight below is the bottom edge.
            val areaWidth = bitmapWidth * sceneScale + sceneTranslateX

            val bitmapHeight = facility.baseBitmap?.height ?: facility.paintingTask.getHeight()
            val areaHeight = bitmapHeight * sceneScale + sceneTranslateY

            // The four strips cover everything outside the image with the background paint; their
            // corners may overlap and get painted twice.
            if (sceneTranslateX > 0) {
                canvas.drawRect(0f, 0f,
                        sceneTranslateX, viewHeight.toFloat(), facility.backgroundPaint)
            }
            if (sceneTranslateY > 0) {
                canvas.drawRect(0f, 0f,
                        viewWidth.toFloat(), sceneTranslateY, facility.backgroundPaint)
            }
            if (areaWidth < viewWidth) {
                canvas.drawRect(areaWidth, 0F,
                        viewWidth.toFloat(), viewHeight.toFloat(), facility.backgroundPaint)
            }
            if (areaHeight < viewHeight) {
                canvas.drawRect(0f, areaHeight,
                        viewWidth.toFloat(), viewHeight.toFloat(), facility.backgroundPaint)
            }
        } catch (e: Exception) {
            // A failure is only recorded, and the frame goes on without the remaining strips.
            FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException("drawBoundMask exception: " + e.message))
        }

    }

    private fun drawGroupId(canvas: Canvas,
                            facility: PaintingRenderer,
                            sceneTranslateX: Float, sceneTranslateY: Float, sceneScale: Float) {

        if (!facility.isReady()) return

        for (sectionGroup in facility.paintingTask.getSectionGroupSet()) {
            for (section in sectionGroup.sectionList) {
                if (facility.paintingTask.isSectionExecuted(section)) {
                    continue
                }

                val labelPos = section.labelPos

                // The radius is at least 1 bitmap pixel before scaling, so a zero radius still
                // gives sceneScale pixels.
                val radius: Float = Math.max(labelPos.radius, 1) * sceneScale

                val x = labelPos.x * sceneScale + sceneTranslateX
                // The text baseline sits a third of the radius below the label point.
                val y = radius / 3 + (labelPos.y * sceneScale + sceneTranslateY)

                // Labels are skipped when their scaled radius is not above groupIdRadius, or they
                // lie right of or below the canvas, or more than 1.5 radii beyond its left or top
                // edge (radius 20 gives a bound of -30).
                if (radius > facility.groupIdRadius && x < canvas.width) {
                    val bound = -radius * 1.5
                    if (x > bound && y < canvas.height && y > bound) {
                        // The text size equals the scaled radius, so labels grow with zoom.
                        facility.labelPaint.textSize = radius
                        canvas.drawText(sectionGroup.id.toString(), x, y, facility.labelPaint)
                    }
                }
            }
        }
    }

    /**
     * Draws the painted layer (the renderer's base bitmap) that falls inside [targetRect] onto [canvas], whose
     * origin lies at the top-left of [targetRect]; [targetRect] is in view pixels from the source
     * origin, as for [drawSectionLabel].
     */
    fun drawOnRect(canvas: Canvas, targetRect: Rect) {
        // Negating the rectangle's corner makes targetRect's top-left land on the canvas origin;
        // contentOffset is not used, as the rectangle is already measured from the source origin.
        val facility = facility ?: return
        val sceneScale = scale * getCoordSize().x / facility.paintingTask.getWidth().toFloat()
        drawOverlay(canvas, facility, -targetRect.left.toFloat(), -targetRect.top.toFloat(), sceneScale)
    }

    /**
     * Draws the group label of [section] onto [canvas], whose origin lies at the top-left of [targetRect].
     */
    fun drawSectionLabel(canvas: Canvas, section: Section, targetRect: Rect) {
        // Uses the same fit-width threshold as onDraw, so labels come out here only when they
        // would also be shown on screen.
        if (scale > width / sWidth.toFloat()) {
            val bitmapWidth = facility?.paintingTask?.getWidth() ?: 2048
            val viewSize = getCoordSize().x
            val facility = facility ?: return
            val contentOffsetX = contentOffset.x
            val contentOffsetY = contentOffset.y
            val sceneScale = scale * viewSize / bitmapWidth.toFloat()

            if (!facility.isReady()) return

            val labelPos = section.labelPos

            val radius: Float = Math.max(labelPos.radius, 1) * sceneScale

            val x = labelPos.x * sceneScale + contentOffsetX
            val y = labelPos.y * sceneScale + contentOffsetY
            val textOffset = radius / 3
            val baseline = y + textOffset

            // Canvas position relative to targetRect; the right and bottom checks use these
            // values, while the left and top checks use view-space x and baseline.
            val translatedX = labelPos.x * sceneScale - targetRect.left
            val translatedY = labelPos.y * sceneScale + textOffset - targetRect.top

            if (radius > facility.groupIdRadius && translatedX < canvas.width) {
                val bound = -radius * 1.5
                if (x > bound && translatedY < canvas.height && baseline > bound) {
                    facility.labelPaint.textSize = radius
                    // Draws the section's own groupId string rather than the group's numeric id
                    // used in drawGroupId.
                    canvas.drawText(section.groupId, translatedX, translatedY, facility.labelPaint)
                }
            }
        }
    }

    // Rendering and decoding
    fun blind(): Boolean {
        // False when no renderer is set.
        return facility?.scaleMode == 1
    }

    private fun scheduleInvalidate() {
        // Removing the pending run first collapses a burst of calls into one invalidate, 100 ms
        // after the last call.
        handler.removeCallbacks(invalidateRunnable)
        handler.postDelayed(invalidateRunnable, TimeUnit.MILLISECONDS.toMillis(100))
    }

    // ---------------------------------------------------------------------------------------------
    // Override methods
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending redraw so it does not run after the view leaves the window.
        handler.removeCallbacks(invalidateRunnable)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Each new down restarts slop tracking from its own position.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> touchDownPoint = PointF(event.x, event.y)
            // The view redraws shortly after any release or cancel.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_POINTER_2_UP -> scheduleInvalidate()
            MotionEvent.ACTION_MOVE -> {
                // Moves within tapSlop of the touch-down point are swallowed.
                val p = touchDownPoint
                if (p != null) {
                    // Returning true here keeps the event from both the gesture detector and the
                    // library, so small jitters neither pan nor cancel a tap.
                    if (PreferenceUtils.distance(p.x, p.y, event.x, event.y) < tapSlop) {
                        return true
                    }
                    touchDownPoint = null
                }
            }
        }

        // The gesture detector gets the event first; when it consumes the event, the library never
        // sees it.
        return if (gestureDetector.onTouchEvent(event)) {
            true
        } else super.onTouchEvent(event)
    }

    override fun recycle() {
        super.recycle()
    }

    // ---------------------------------------------------------------------------------------------

    interface TouchListener {
        /**
         * Called upon a single tap.
         *
         * @return True if processed here; false if delivered to underlying view.
         */
        fun onSingleTap(coord: PointF): Boolean

        /**
         * Called upon a double tap.
         *
         * @return True if processed here; false if delivered to underlying view.
         */
        fun onDoubleTap(coord: PointF): Boolean

        /**
         * Called upon long press and held without any movement.
         */
        fun onLongPress(coord: PointF)
    }

    /**
     * Receives the same center and scale callbacks, forwarded after contentOffset is updated.
     */
    interface StateChangedListener : SubsamplingScaleImageView.OnStateChangedListener

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        // Acts only on the up of the second tap and returns the listener's result; with no
        // listener it falls back to the default, which returns false.
        override fun onDoubleTapEvent(event: MotionEvent?): Boolean {
            if (event == null) return false

            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    touchListener?.run {
                        val position = viewToSource(event.x, event.y) ?: return false
                        return onDoubleTap(position)
                    }
                }
            }
            return super.onDoubleTapEvent(event)
        }

        // Forwarded in task-bitmap coordinates; nothing is reported if the conversion yields null.
        override fun onLongPress(event: MotionEvent?) {
            if (event == null) return

            touchListener?.run {
                val position = viewToSource(event.x, event.y) ?: return
                onLongPress(position)
            }
        }

        // Returns false when no listener is set or the point cannot be converted; otherwise it
        // returns the listener's answer.
        override fun onSingleTapUp(event: MotionEvent?): Boolean {
            if (event == null) return false

            return touchListener?.run {
                val position = viewToSource(event.x, event.y) ?: return false
                onSingleTap(position)
            } ?: return false
        }
    }

    /**
     * Declared after gestureListener, so that listener is already built when this initializer
     * runs.
     */
    private val gestureDetector = GestureDetector(context, gestureListener)

    companion object {
        @JvmField
        val TAG = PaintingTaskView::class.java.simpleName

        /**
         * (var) Tile size used by the view, no more than 1024 pixels.
         */
        var maxTileSize = 1024

        /**
         * 根据屏幕尺寸和密度计算图块尺寸（不超过1024像素），并保存为当前图块尺寸。
         *
         * @param context for reading screen info.
         * @return （线性计量单位）像素
         */
        @JvmStatic
        fun computeTileSize(context: Context): Int {
            // Display Metrics
            val metrics = context.resources.displayMetrics
            // The average of the horizontal and vertical physical dpi; dpi below is capped at 320.
            val density = (metrics.xdpi + metrics.ydpi) / 2
            val dpi = Math.min(density, 320f).toInt()

            // Compute
            val size = Math.min(metrics.widthPixels, metrics.heightPixels)

            // Example: a 1080×2340 screen at 420 dpi gives 1080 × 320 / 420 × 8.55 / 8 ≈ 879.
            maxTileSize = (size * dpi / density * 8.55 / 8.0f).toInt()

            // Low-density screens can go past the limit: 160 dpi and a 1080 width give about 1154,
            // capped to 1024.
            if (maxTileSize > 1024) {
                maxTileSize = 1024
            }

            // The value is stored in the companion, so getCoordSize and setDrawingFacility of
            // every instance read it from then on.
            return maxTileSize
        }
    }
}
