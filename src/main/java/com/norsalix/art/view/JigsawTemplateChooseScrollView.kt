/*
 * Shows a horizontal strip of TemplateItemView items, one for each PaintingTemplate that fits the
 * task type's shape. Items near the visible center are drawn larger. Tapping or scrolling to a
 * template centers it and notifies the listener. A delayed runnable follows a long scroll, and
 * another follows each finger lift. The default template comes from a remote config size mapped to
 * a template for each task type.
 */
package com.norsalix.art.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.ixvonix.lib.JigsawScrollSnapper
import com.ixvonix.lib.PaintingTemplate
import com.ixvonix.lib.PendingSelectRunnable
import com.ixvonix.lib.RemoteConfigManager
import com.ixvonix.lib.ScrollToTemplateRunnable
import com.ixvonix.lib.TemplateClickListener
import com.ixvonix.lib.TemplateItemView
import kotlin.math.abs

class JigsawTemplateChooseScrollView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : HorizontalScrollView(context, attributeSet, defStyle) {

    @JvmField
    var contentContainer: ViewGroup? = null
    private var taskType: Int = 0

    /**
     * Handler() binds to the looper of the thread that constructs this view.
     */
    private val handler = Handler()
    /**
     * This is initialised while taskType is still 0, so it starts as task type 0's default, and
     * setTaskType never changes it.
     */
    @JvmField
    var pendingTemplate = defaultTemplateFor(taskType)
    private val pendingSelectRunnable = PendingSelectRunnable(this)
    @JvmField
    var templates = emptyList<PaintingTemplate>()
    private var templateChooseListener: OnTemplateChooseListener? = null

    fun scrollToTemplate(template: PaintingTemplate) {
        // Every container child must be a TemplateItemView, or the cast throws. When no child
        // matches, nothing scrolls, but the listener below is still told of the choice.
        val destView = contentContainer?.let { c -> List(c.childCount) { c.getChildAt(it) } }?.firstOrNull {
            (it as TemplateItemView).template == template
        }

        destView?.let {
            val location = IntArray(2)
            it.getLocationInWindow(location)
            val parentLocation = IntArray(2)
            this.getLocationInWindow(parentLocation)
            (location.first() - parentLocation.first() + it.width / 2 - width / 2).run {
                // The offset is the child's center minus this view's center, in window
                // coordinates. For example, a child at x 400 with width 100, inside a parent at x
                // 0 with width 300, gives 400 + 50 - 150 = 300 px to scroll right.
                smoothScrollBy(this, 0)
                if (abs(this) > 5) {
                    pendingTemplate = template
                    // When the shift is over 5 px, the pending select is re-posted 50 ms later and
                    // any earlier post is dropped, so only the latest template is acted on.
                    handler.removeCallbacks(pendingSelectRunnable)
                    handler.postDelayed(pendingSelectRunnable, 50)
                }
            }
        }

        this.templateChooseListener?.onTemplateChosen(template)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        contentContainer?.let { c -> List(c.childCount) { c.getChildAt(it) } }?.forEach { child ->
            val childCenterX = (child.left + child.right) / 2

            val parentCenterX = width / 2 + scrollX

            val dist = abs(childCenterX - parentCenterX)

            // Worked example with width 1000: a dist of 200 gives 0.8, and a dist of 600 gives
            // 0.4, which is clamped up to 0.5.
            val ratio = 1 - dist.toFloat() / width

            val realRatio = ratio.coerceAtLeast(0.5f)

            (child as? TemplateItemView)?.setRatio(realRatio)
        }
    }

    fun setOnTemplateChooseListener(listener: OnTemplateChooseListener?) {
        templateChooseListener = listener
    }

    fun setTaskType(taskType: Int) {
        this.taskType = taskType
        // Task type 2 keeps templates whose rowCount / gridSize is exactly 0.75. Every other task
        // type keeps templates with rowCount equal to gridSize.
        templates = PaintingTemplate.values().filterNot {
            if (taskType == 2) {
                it.rowCount.toFloat() / it.gridSize != 0.75f
            } else {
                it.rowCount != it.gridSize
            }
        }
        contentContainer = getChildAt(0) as? ViewGroup
        contentContainer?.let { root ->
            val default = defaultTemplateFor(taskType)
            val defaultIndex = templates.indexOf(default)
            // If the default template was filtered out, defaultIndex is -1. The first item then
            // matches defaultIndex + 1 and gets 0.75, and no initial choice is reported.
            templates.forEachIndexed { index, paintingTemplate ->
                val item = TemplateItemView(context)
                item.template = paintingTemplate
                val ratio = when (index) {
                    defaultIndex -> 1f
                    defaultIndex + 1, defaultIndex - 1 -> .75f
                    else -> .5f
                }
                item.setRatio(ratio)
                root.addView(item)
                item.setOnClickListener(TemplateClickListener(this, paintingTemplate))
            }
            // The listener must be set before this call to receive the default choice.
            templates.getOrNull(defaultIndex)?.let {
                templateChooseListener?.onTemplateChosen(it)
            }
            post(ScrollToTemplateRunnable(root, this, defaultIndex, taskType))
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                handler.postDelayed(JigsawScrollSnapper(this), 200L)
            }
        }
        return super.onTouchEvent(event)
    }

    interface OnTemplateChooseListener {
        fun onTemplateChosen(template: PaintingTemplate)
        fun onSelectionFinished()
    }

    companion object {
        // Maps the configured default size to a template of the task type's shape
        private fun defaultTemplateFor(taskType: Int): PaintingTemplate {
            val config = RemoteConfigManager.getInstance()
            // The fallback read from defaultValues must be a Long, or the cast fails.
            val default = config.getLong(
                "size_dialog_default_choose",
                config.defaultValues["size_dialog_default_choose"] as Long
            )
            // For example, 144 maps to TEMPLATE12x16 for task type 2 and to TEMPLATE12x12 for type
            // 0. Unlisted sizes fall back to TEMPLATE6x8 or TEMPLATE6x6, and any other task type
            // always gets TEMPLATE6x6.
            return when (taskType) {
                2 -> when (default) {
                    100L -> PaintingTemplate.TEMPLATE9x12
                    144L -> PaintingTemplate.TEMPLATE12x16
                    256L, 400L -> PaintingTemplate.TEMPLATE15x20
                    else -> PaintingTemplate.TEMPLATE6x8
                }
                0 -> when (default) {
                    64L -> PaintingTemplate.TEMPLATE8x8
                    100L -> PaintingTemplate.TEMPLATE10x10
                    144L -> PaintingTemplate.TEMPLATE12x12
                    256L -> PaintingTemplate.TEMPLATE16x16
                    400L -> PaintingTemplate.TEMPLATE20x20
                    else -> PaintingTemplate.TEMPLATE6x6
                }
                else -> PaintingTemplate.TEMPLATE6x6
            }
        }
    }
}
