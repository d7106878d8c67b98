/*
 * Slides this layout up to collapse it and back down to expand it by animating translationY
 * between zero and minus the collapse button's y position. collapse and expand flip the shared
 * collapsed flag, swap the button icon, cancel the opposite animator and start their own. The
 * button is looked up only after inflation, so until then the animators move nothing.
 */
package com.norsalix.art.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.CollapseClickListener

class JigsawCollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is read again on every frame, so it follows the button's current position within this
     * layout. It is 0 when there is no button, and both update listeners then skip the
     * translation.
     */
    private val collapseDistance: Float
        get() {
            return collapseButton?.y ?: 0f
        }

    /**
     * Both listeners use the same formula. With the button at y = 120, a factor of -0.5 gives
     * translationY -60. The collapsed end, -1, gives -120, which lifts the button's top to this
     * layout's original top edge.
     */
    val expandAnimator = ValueAnimator.ofFloat(-1f, 0f).apply {
        addUpdateListener(::onExpandAnimationUpdate)
    }
    val collapseAnimator = ValueAnimator.ofFloat(0f, -1f).apply {
        addUpdateListener(::onCollapseAnimationUpdate)
    }

    private var collapseButton: AppCompatImageView? = null
    private var collapsed = false

    /**
     * Moves the layout vertically by the collapse distance while expanding
     */
    private fun onExpandAnimationUpdate(valueAnimator: ValueAnimator) {
        val factor = valueAnimator.animatedValue as Float
        if (collapseDistance > 0) {
            translationY = collapseDistance * factor
        }
    }

    /**
     * Moves the layout vertically by the collapse distance while collapsing
     */
    private fun onCollapseAnimationUpdate(valueAnimator: ValueAnimator) {
        val factor = valueAnimator.animatedValue as Float
        if (collapseDistance > 0) {
            translationY = collapseDistance * factor
        }
    }

    /**
     * Start collapse animation if current is expanded
     */
    fun collapse() {
        if (!collapsed) {
            collapsed = true
            collapseButton?.setImageResource(R.drawable.jigsaw_task_collapse_toolbar_button_open)
            // Cancelling the running expansion first keeps both animators from writing
            // translationY in the same frame.
            expandAnimator.cancel()
            collapseAnimator.start()
        }
    }

    /**
     * Start expand animation if current is collapsed; false when it was expanded already
     */
    fun expand(): Boolean {
        if (!collapsed) {
            return false
        }
        collapsed = false
        collapseButton?.setImageResource(R.drawable.jigsaw_task_collapse_toolbar_button_close)
        collapseAnimator.cancel()
        expandAnimator.start()
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        collapseButton = findViewById(R.id.v_collapse)
        collapseButton?.setOnClickListener(CollapseClickListener(this))
    }

    companion object {

        const val INITIAL_STATE: Int = 0
    }
}
