/*
 * Shows a row of banners in a RecyclerView that scrolls endlessly when there are several, and
 * picks a view holder and click handler from each banner's bannerType. submitList replaces the
 * items, drops the type 10 and type 1 entries, and gets a per-category task ViewModel for each
 * type 0 banner. onBindViewHolder fetches that same ViewModel again for slide items and observes
 * its task briefs with the fragment as lifecycle owner. Positions map back to items by modulo.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.model.PaintingTaskBrief

class BannerAdapter(val context: Context, val fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list, changed only through submitList. Positions from the adapter index into it
     * cyclically.
     */
    val items: MutableList<BannerItem> = mutableListOf()
    @JvmField
    var listener: BannerActionListener? = null

    /** The number of banners (getItemCount is endless when there are several). */
    @get:JvmName("bannerCount")
    val listSize: Int
        get() = items.size

    /**
     * With several banners the count is Int.MAX_VALUE, so the user can keep swiping and getItem
     * wraps around. A single banner gives one page, and an empty list gives none.
     */
    override fun getItemCount(): Int {
        return when {
            items.size > 1 -> Int.MAX_VALUE
            items.size == 1 -> 1
            items.size > 0 -> items.size
            else -> 0
        }
    }

    /**
     * When there is no item the type falls back to 0.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.info?.bannerType ?: 0
    }

    /**
     * The banner image is set for every holder type first. Then a click handler chosen by the
     * holder's class is attached.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseViewHolder = holder as BaseViewHolder
        getItem(position)?.run {
            // A default remove-ad banner with no image URL shows the bundled drawable instead of
            // loading from the network.
            if (info.isDefaultRemoveAd() && TextUtils.isEmpty(info.bannerImg)) {
                baseViewHolder.imageView.setImageResource(R.drawable.img_default_banner)
            } else {
                val url: String = info.bannerImg
                (baseViewHolder.imageView.context as? Activity)?.takeIf { !it.isDestroyed }?.let {
                    Glide.with(it).load(url).into(baseViewHolder.imageView)
                }
            }
        }
        if (baseViewHolder is ReferenceViewHolder) {
            val slideItem = getItem(position) as? BannerSlideItem
            slideItem?.let { item ->
                item.imageView = baseViewHolder.referenceImageView
                // Because of the endless paging, the same item is bound again and again. The
                // loaded flag makes sure its briefs are observed only once.
                if (!item.loaded) {
                    val cateId = item.info.referenceKey
                    if (cateId != null) {
                        // The key of class name plus ":" plus cateId gives each category its own
                        // ViewModel in the fragment's store. It matches the key used in
                        // submitList, so both calls return the same instance.
                        fragment.activity?.let { activity ->
                            ViewModelProvider(
                                fragment,
                                TaskListViewModelFactory(activity.application, cateId, "", false, 12)
                            ).get(
                                PaintingTaskViewModel2::class.java.name + ":" + cateId,
                                PaintingTaskViewModel2::class.java
                            ).run {
                                getTaskBriefs().observe(
                                    fragment,
                                    PaintingTaskListCallback(item, cateId, fragment)
                                )
                                item.loaded = true
                            }
                        }
                    } else {
                        // With no reference key there is nothing to load. The item is marked
                        // loaded so the check is skipped from then on.
                        item.loaded = true
                    }
                }
                baseViewHolder.bindClickListener(
                    PaintingTaskClickListener2(
                        item,
                        this
                    )
                )
            }
        } else if (baseViewHolder is ImageViewHolder) {
            getItem(position)?.let {
                baseViewHolder.bindClickListener(HeaderClickListener(this))
            }
        } else if (baseViewHolder is CategoryViewHolder) {
            getItem(position)?.let {
                baseViewHolder.bindClickListener(ItemClickListener3(this, it))
            }
        } else if (baseViewHolder is TaskViewHolder) {
            getItem(position)?.let {
                baseViewHolder.bindClickListener(ItemClickListener2(this, it))
            }
        } else if (baseViewHolder is PromoViewHolder) {
            getItem(position)?.let {
                baseViewHolder.bindClickListener(PromoClickListener(this, it))
            }
        } else if (baseViewHolder is PaintingViewHolder) {
            getItem(position)?.let {
                baseViewHolder.bindClickListener(BannerItemClickListener(this, it))
            }
        } else if (baseViewHolder is HeaderViewHolder) {
            getItem(position)?.let {
                baseViewHolder.bindClickListener(RemoveAdsClickListener(this))
            }
        } else if (baseViewHolder is EmptyViewHolder) {
            getItem(position)?.let {
                baseViewHolder.bindClickListener(CallbackClickListener2(this))
            }
        }
    }

    /**
     * Type 0 uses the category layout, which also holds the reference image. Every other type
     * shares the image layout, and unknown types become ImageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout: Int =
            if (viewType == 0) R.layout.layout_banner_category else R.layout.layout_banner_image
        val itemView: View = LayoutInflater.from(context).inflate(layout, parent, false)
        return when (viewType) {
            0 -> ReferenceViewHolder(itemView)
            1 -> ImageViewHolder(itemView)
            2 -> CategoryViewHolder(itemView)
            3 -> TaskViewHolder(itemView)
            4 -> PromoViewHolder(itemView)
            5 -> PaintingViewHolder(itemView)
            10 -> HeaderViewHolder(itemView)
            else -> ImageViewHolder(itemView)
        }
    }

    /**
     * Example: with 3 items, position 7 gives 7 % 3 = 1, which is the second banner.
     */
    fun getItem(position: Int): BannerItem? {
        if (position < 0) {
            return null
        }
        return items[position % items.size]
    }

    fun getListSize(): Int = items.size

    /**
     * Replaces the whole list, so notifyDataSetChanged is used rather than item-level
     * notifications.
     */
    fun submitList(list: List<BannerItem>) {
        items.clear()
        items.addAll(list)
        var headerItem: BannerItem? = null
        var imageItem: BannerItem? = null
        for (item in list) {
            // Gets or creates the category ViewModel ahead of binding, under the same key
            // onBindViewHolder uses. The returned LiveData is not kept here.
            if (item.info.bannerType == 0) {
                val cateId = item.info.referenceKey
                fragment.activity?.let {
                    ViewModelProvider(
                        fragment,
                        TaskListViewModelFactory(it.application, cateId, "", false, 12)
                    ).get(
                        PaintingTaskViewModel2::class.java.name + ":" + cateId,
                        PaintingTaskViewModel2::class.java
                    ).getTaskBriefs()
                }
            }
            // Only the last item of type 10 and of type 1 is recorded. Each remove call then drops
            // that one item.
            if (item.info.bannerType == 10) {
                headerItem = item
            }
            if (item.info.bannerType == 1) {
                imageItem = item
            }
        }
        // in-app billing is disabled, so these banners are not shown
        headerItem?.let { items.remove(it) }
        imageItem?.let { items.remove(it) }
        notifyDataSetChanged()
    }

    /**
     * Both layouts must contain iv_banner_img, because this lookup runs for every holder.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: AppCompatImageView = itemView.findViewById(R.id.iv_banner_img)
        fun bindClickListener(clickListener: View.OnClickListener) {
            itemView.setOnClickListener(clickListener)
        }
    }

    class ReferenceViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val referenceImageView: AppCompatImageView = itemView.findViewById(R.id.iv_reference_img)
    }

    class ImageViewHolder(itemView: View) : BaseViewHolder(itemView)
    class CategoryViewHolder(itemView: View) : BaseViewHolder(itemView)
    class TaskViewHolder(itemView: View) : BaseViewHolder(itemView)
    class PromoViewHolder(itemView: View) : BaseViewHolder(itemView)
    class PaintingViewHolder(itemView: View) : BaseViewHolder(itemView)
    class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView)
    class EmptyViewHolder protected constructor() : BaseViewHolder(null!!)

    /**
     * Actions the host handles. The adapter keeps one in listener, which stays null until the host
     * sets it.
     */
    interface BannerActionListener {
        fun onImageClick(imageUrl: String?)
        fun onCategoryClick(categoryId: String)
        fun onSubPageClick(key: String)
        fun onRefresh()
        fun onPaintingSelected(task: PaintingTaskBrief)
        fun onShare(shareUrl: String)
        fun onOpenLink(url: String)
        fun onClose()
    }
}
