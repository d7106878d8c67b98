/*
 * Adds an upload row to the task list adapter: view type 1 gets its own holder inflated from the
 * upload layout, and every other view type is created by the parent. A tap on that row calls
 * uploadButtonListener.
 */
package com.ixvonix.lib

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.free.jigsaw.puzzles.games.halloween.R

/**
 * The list of user-uploaded pictures: the task list adapter in upload mode (3), whose header row,
 * when shown, is the upload button that calls uploadButtonListener.
 */
class UgcListAdapter(
    activity: Activity,
    showUploadButton: Boolean,
    hasFooter: Boolean
) : PaintingTaskAdapter2(activity, false, true, true, true, 3, showUploadButton, 0, false, activity as? LifecycleOwner, hasFooter) {

    interface UploadClickListener {
        fun onUploadClick()
    }

    @JvmField
    var uploadButtonListener: UploadClickListener? = null

    /**
     * Forwards to the parent's setSelectListener.
     */
    fun setOnSelectListener(listener: OnSelectListener) {
        setSelectListener(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 1 is the upload row; every other type gets the parent's holders.
        if (viewType != 1) {
            return super.onCreateViewHolder(parent, viewType)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_ugc_upload_item, parent, false)
        // The listener is read at tap time, so it can be set after rows are bound; while it is
        // null a tap does nothing.
        view.setOnClickListener { uploadButtonListener?.onUploadClick() }
        return UploadViewHolder(view)
    }

    class UploadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
