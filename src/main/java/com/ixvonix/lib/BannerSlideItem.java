/*
 * Banner item that rotates through a list of painting previews, loading the next one into its
 * ImageView each time showNextPreview is called.
 */
package com.ixvonix.lib;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norsalix.art.common.domain.entities.BannerInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class BannerSlideItem extends BannerItem {
    public List<PaintingTaskBrief> briefs;
    public int index;
    public ImageView imageView;
    public boolean loaded;
    public final boolean preview;
    public String title;

    public BannerSlideItem(BannerInfo bannerInfo, boolean preview) {
        super(bannerInfo);
        Intrinsics.checkNotNullParameter(bannerInfo, "bannerInfo");
        this.preview = preview;
        // Starting at -1 makes the first call show element 0: (-1 + 1) % size = 0.
        this.index = -1;
        this.briefs = java.util.Collections.emptyList();
    }

    public final void showNextPreview(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (!this.briefs.isEmpty()) {
            // Wraps around: with three briefs, index 2 advances to (2 + 1) % 3 = 0. The index
            // advances even when no image view is set, so the rotation keeps its place.
            int size = (this.index + 1) % this.briefs.size();
            this.index = size;
            PaintingTaskBrief paintingTaskBrief = this.briefs.get(size);
            ImageView imageView2 = this.imageView;
            if (imageView2 != null) {
                FragmentActivity activity = fragment.getActivity();
                // Glide.with on a destroyed activity throws, so the load is skipped when the
                // fragment has no activity or its activity is gone; each load also bypasses the
                // memory cache.
                if (activity != null && !activity.isDestroyed()) {
                    ((RequestBuilder) Glide.with(activity).load(paintingTaskBrief.getPreview(this.preview)).skipMemoryCache(true)).into(imageView2);
                }
            }
        }
    }
}
