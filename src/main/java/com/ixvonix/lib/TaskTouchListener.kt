/*
 * Turns gestures on the painting view into actions on the shared PaintingTaskActivity state.
 * Single and double taps both go to fillSectionAt, which finds the touched section and, with
 * animations enabled, plays a tinted tap animation and builds a reveal bitmap of that section. It
 * then renders the section on the io scheduler and reports to renderResultListener on the main
 * thread, hides the colour guide and logs the first paint action. A long press switches the
 * activated colour group instead. Once exitStarted is set, neither gesture changes anything.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.Section
import com.norsalix.art.view.PaintingTaskView
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

class TaskTouchListener(val activity: PaintingTaskActivity) : PaintingTaskView.TouchListener {
    /**
     * The tap is always consumed, whether or not a section ended up filled.
     */
    override fun onSingleTap(point: PointF): Boolean {
        fillSectionAt(point)
        return true
    }

    override fun onLongPress(point: PointF) {
        if (activity.exitStarted) {
            return
        }
        // A long press needs both a task and a renderer; without either it is ignored.
        val task = activity.paintingTask?.takeIf { activity.paintingRenderer != null } ?: return
        task.getSectionGroupSet()
        // Group lookup uses source-image coordinates truncated to Int.
        val groupId = task.findGroupId(point.x.toInt(), point.y.toInt())
        // Skipped while loading, when no group lies under the point, or when that group is already
        // active, so the redraw and updateActivatedGroup run only on a real change.
        if (!activity.isLoading && groupId != null && groupId != activity.paintingTask?.activatedGroup) {
            task.activatedGroup = groupId
            activity.taskView?.invalidate()
            activity.updateActivatedGroup()
        }
    }

    /**
     * Always returns true. It returns early when exiting, when the renderer or task is missing, or
     * when the point hits no section or an already executed one.
     */
    fun fillSectionAt(point: PointF): Boolean {
        if (activity.exitStarted) {
            return true
        }

        val loader = activity.paintingRenderer ?: return true
        val task = activity.paintingTask ?: return true
        // handleTouch maps the source coordinate to a section, or null when none lies there.
        val section = task.handleTouch(point.x.toInt(), point.y.toInt())
        if (section == null || task.isSectionExecuted(section)) {
            return true
        }

        // First animated block: the tap ripple drawn at the touch point in view coordinates.
        if (activity.animEffectEnabled) {
            val holder = activity.paintingRenderer
            val paintingTask = activity.paintingTask
            if (holder != null && paintingTask != null) {
                val coord = activity.taskView.sourceToView(point.x, point.y)
                if (coord != null && holder.isReady()) {
                    // The tint base is the activated group's delegateColor. If no group matches it
                    // stays 0, all channels are 0, and the tint becomes rgb(64,64,64).
                    var patternColor = 0
                    for (group in paintingTask.getGroupList()) {
                        if (group.id == paintingTask.activatedGroup) {
                            patternColor = group.delegateColor
                        }
                    }
                    if (!paintingTask.isSectionExecuted(section)) {
                        // The ripple grows with zoom: at scale 8, k is 1.5, so the 48×28 dp frame
                        // becomes 72×42 dp.
                        val k = 1f + activity.taskView.scale / 16
                        var animW: Int = (PreferenceUtils.dp(48f) * k).toInt()

                        var animH: Int = (PreferenceUtils.dp(28f) * k).toInt()

                        if (activity.animEffectEnabled) {
                            val anim: AnimationDrawable = activity.ivTouchAnimation.drawable as AnimationDrawable
                            // AnimationDrawable.start does nothing while already running, so
                            // stopping first restarts the frames from the beginning on every tap.
                            anim.stop()

                            // get color tint
                            val r: Int = Color.red(patternColor)
                            val g: Int = Color.green(patternColor)
                            val b: Int = Color.blue(patternColor)
                            // Only colours with every channel above 170 are darkened. For example
                            // (200,180,100) is lightened by 64 to (255,244,164) after clamping.
                            val step = if (r > 170 && g > 170 && b > 170) -64 else 64

                            val tint = Color.rgb(Math.max(Math.min(r + step, 255), 0), Math.max(Math.min(g + step, 255), 0), Math.max(Math.min(b + step, 255), 0))
                            anim.setTint(tint)

                            activity.ivTouchAnimation.visibility = View.VISIBLE
                            activity.ivTouchAnimation.layoutParams = ConstraintLayout.LayoutParams(animW, animH)

                            // Offsets by half the size so the ripple is centred on the tap.
                            activity.ivTouchAnimation.x = coord.x - animW / 2
                            activity.ivTouchAnimation.y = coord.y - animH / 2

                            anim.start()
                        }
                    }
                }
            }
        }

        // Second animated block: builds a bitmap of the untouched section for the reveal view.
        if (activity.animEffectEnabled) {
            val task = activity.paintingTask
            if (task != null) {
                if (!task.isSectionExecuted(section)) {
                    val secRect = section.regionRect
                    val scale = activity.taskView.scale
                    // View pixels per source pixel. A coord width of 1000, scale 2 and task width
                    // 500 give 4.
                    val srcViewScale =
                        activity.taskView.getCoordSize().x * scale / task.getWidth()
                    val srcViewPos = activity.taskView.sourceToView(secRect.left, secRect.top)
                    if (srcViewPos != null) {
                        val outlineWidth = 1f
                        var bmp: Bitmap? = null
                        var revealCenter: PointF? = null
                        var bmpX = 0f
                        var bmpY = 0f
                        // running out of memory only costs the reveal bitmap, the fill itself goes on
                        try {
                            val holder = activity.paintingRenderer
                            if (holder != null) {
                                val bx0 =
                                    srcViewPos.x - secRect.left * srcViewScale
                                // bx0/by0 are where the source image's origin falls in view
                                // coordinates.
                                val by0 =
                                    srcViewPos.y - secRect.top * srcViewScale
                                // snap the bitmap origin to the pattern grid
                                val bx1 = ((max(
                                    0f,
                                    srcViewPos.x
                                ) - bx0) / srcViewScale / holder.patternWidth).toInt() * holder.patternWidth * srcViewScale + bx0
                                // Same snapping as bx1. With srcViewScale 4, patternWidth 8, by0
                                // -100 and srcViewPos.y 70: 170/4/8 truncates to 5, so by1 is
                                // 5*8*4-100 = 60, at or above the section's top edge.
                                val by1 =
                                    ((max(
                                        0f,
                                        srcViewPos.y
                                    ) - by0) / srcViewScale / holder.patternWidth).toInt() * holder.patternWidth * srcViewScale + by0
                                // The right and bottom edges are clipped to the view size, then
                                // widened by the outline width.
                                var bx2 = min(
                                    activity.taskView.width.toFloat(),
                                    srcViewPos.x + secRect.width() * srcViewScale
                                ) + outlineWidth
                                var by2 = min(
                                    activity.taskView.height.toFloat(),
                                    srcViewPos.y + secRect.height() * srcViewScale
                                ) + outlineWidth
                                revealCenter =
                                    activity.taskView.sourceToView(point.x, point.y)
                                // The reveal centre becomes relative to the bitmap origin (bx1,
                                // by1).
                                if (revealCenter != null) {
                                    revealCenter.x -= bx1
                                    revealCenter.y -= by1
                                }
                                // Continues only when the tap maps into the view and the area has
                                // positive width and height.
                                if (revealCenter != null && bx2 > bx1 && by2 > by1) {
                                    val params =
                                        activity.ivSectionReveal.layoutParams
                                    // When the area is wider than the view, the reveal view is
                                    // clamped to view width, and bmpX records how far the bitmap
                                    // origin lies from the view's x. Otherwise the view sits
                                    // exactly on bx1 with no offset.
                                    if (bx2 - bx1 > activity.taskView.width) {
                                        params.width = activity.taskView.width
                                        activity.ivSectionReveal.x =
                                            max(srcViewPos.x, activity.taskView.x)
                                        bx2 = min(activity.taskView.width.toFloat(), bx2)
                                        bmpX = bx1 - activity.ivSectionReveal.x
                                    } else {
                                        activity.ivSectionReveal.x = bx1
                                        params.width = (bx2 - bx1).toInt()
                                        bmpX = 0f
                                    }
                                    // Vertical counterpart of the width clamp above, setting bmpY
                                    // the same way.
                                    if (by2 - by1 > activity.taskView.height) {
                                        params.height = activity.taskView.height
                                        activity.ivSectionReveal.y =
                                            max(srcViewPos.y, activity.taskView.y)
                                        by2 = min(activity.taskView.height.toFloat(), by2)
                                        bmpY = by1 - activity.ivSectionReveal.y
                                    } else {
                                        bmpY = 0f
                                        activity.ivSectionReveal.y = by1
                                        params.height = (by2 - by1).toInt()
                                    }
                                    activity.ivSectionReveal.layoutParams = params
                                    // Bitmap size is truncated, so a sub-pixel area gives 0 and is
                                    // rejected below.
                                    val bmpW = (bx2 - bx1).toInt()
                                    val bmpH = (by2 - by1).toInt()
                                    if (bmpW < 1 || bmpH < 1) {
                                        // too small to reveal: leave the reveal view as it is
                                        revealCenter = null
                                    } else {
                                        // ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888.
                                        bmp = Bitmap.createBitmap(
                                            bmpW,
                                            bmpH,
                                            Bitmap.Config.ARGB_4444
                                        )
                                        if (bmp != null) {
                                            val canvas = Canvas(bmp)
                                            val path = section.path
                                            val m1 = Matrix()
                                            // Scales the section path from source to view pixels,
                                            // then shifts it so the bitmap's top-left (bx1, by1)
                                            // becomes its origin.
                                            m1.setScale(srcViewScale, srcViewScale, 0f, 0f)
                                            path.transform(m1)
                                            path.offset(
                                                srcViewPos.x - secRect.left * srcViewScale - bx1,
                                                srcViewPos.y - secRect.top * srcViewScale - by1
                                            )
                                            val outlineLoader = activity.paintingRenderer
                                            if (outlineLoader != null && outlineLoader.isReady()) {
                                                val m2 = Matrix()
                                                // The path is shrunk by outlineWidth/srcViewScale
                                                // and the canvas grows it by srcViewScale. The net
                                                // scale is outlineWidth, so with 1 the outline lands
                                                // on its view-pixel position.
                                                val s = outlineWidth / srcViewScale
                                                m2.setScale(s, s, 0f, 0f)
                                                path.transform(m2)
                                                canvas.save()
                                                canvas.scale(srcViewScale, srcViewScale)
                                                canvas.drawPath(path, outlineLoader.highlightPaint)
                                                canvas.restore()
                                            }
                                            // The rect is measured from the source origin (bx0,
                                            // by0) in view pixels, extended by one pixel on the
                                            // right and bottom to cover truncation.
                                            val rect = Rect(
                                                (bx1 - bx0).toInt(),
                                                (by1 - by0).toInt(),
                                                (bx2 - bx0).toInt() + 1,
                                                (by2 - by0).toInt() + 1
                                            )
                                            activity.taskView.drawOnRect(canvas, rect)
                                            activity.taskView.drawSectionLabel(canvas, section, rect)
                                        }
                                    }
                                }
                            }
                        } catch (e: OutOfMemoryError) {
                            // Running out of memory is recorded to Crashlytics and the method
                            // carries on. bmp stays null if createBitmap failed.
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        // Any previous unrecycled bitmap is recycled before being replaced, even
                        // when the new bmp is null.
                        if (revealCenter != null) {
                            val revealView = activity.ivSectionReveal
                            revealView.revealCenter.set(revealCenter.x, revealCenter.y)
                            if (revealView.bitmap != null && !revealView.bitmap!!.isRecycled()) {
                                revealView.bitmap!!.recycle()
                            }
                            revealView.bitmap = bmp
                            revealView.bitmapX = bmpX
                            revealView.bitmapY = bmpY
                            // Only a freshly drawn bitmap shows the view and restarts its reveal
                            // radius from 0.
                            if (bmp != null) {
                                revealView.visibility = View.VISIBLE
                                revealView.revealRadius = 0f
                                revealView.invalidate()
                            }
                        }
                    }
                }
            }
        }

        // reveal section in parallel with the next jobs
        val listener = activity.renderResultListener
        // With the renderer not ready, failure is reported to the listener at once and no
        // background job starts.
        if (!loader.isReady()) {
            listener?.onResult(false)
        } else {
            val bmpRef = Ref.ObjectRef<Bitmap?>()
            // The section's cached bitmap is removed from sectionBitmaps. The same ObjectRef goes
            // to both the callable and the observer, so the observer sees whatever the callable
            // leaves in it.
            bmpRef.element = (loader.sectionBitmaps as MutableMap<Section, Bitmap>).remove(section)
            CallableSingle(
                SectionRevealCallable(
                    section,
                    loader,
                    bmpRef,
                    loader.offsetX,
                    loader.offsetY
                )
            )
             .subscribeOn(SchedulerHolder.ioScheduler)
             .observeOn(Schedulers2.mainScheduler)
             .subscribe(SectionRevealObserver(loader, bmpRef, listener))
        }

        // hide color guide
        activity.tvPaintGuide?.let {
            // The guide click is logged only if the guide was on screen when the tap happened.
            if (it.visibility == View.VISIBLE) {
                EventTracker.COMPANION.logEvent("PaintingTaskActivity_ColorGuide_onClick", null)
            }
        }
        // On the first fill ever for this preference, the guide is marked as shown and the stat is
        // recorded once.
        if (!PrefsHelper.getBoolean(activity, "prefPaintGuideShown", false)) {
            PrefsHelper.putBoolean(activity, "prefPaintGuideShown", true)
            AppStats.INSTANCE.signInAndRecord(activity, "type_shared_preference")
        }
        activity.taskView?.apply {
            // Stops the activated-section pulse and leaves those sections at full opacity.
            getActivatedSectionAnimator().cancel()
            activatedSectionAlpha = 1f
            invalidate()
        }
        activity.tvPaintGuide.visibility = View.GONE
        // Drops any pending hint so the guide does not reappear after this tap.
        activity.handler.removeCallbacks(activity.hintGuideRunnable)

        // log the 1st action
        if (!activity.musicEnabled) {
            // The flag is set before logging, so the start event fires only while musicEnabled is
            // still false.
            activity.musicEnabled = true

            Bundle().let {
                // cardName is the id of the task read at the top of this method.
                it.putString("cardName",  task.id)
                EventTracker.COMPANION.logEvent("PaintingTaskActivity_StartColor_onCreate", it)
            }
        }
        return true
    }

    /**
     * A double tap fills exactly like a single tap.
     */
    override fun onDoubleTap(point: PointF): Boolean {
        fillSectionAt(point)
        return true
    }
}
