/*
 * Click handler for a banner slide that picks one painting task brief from the slide and hands it
 * to the adapter's listener.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class PaintingTaskClickListener2 implements View.OnClickListener {
    public final /* synthetic */ BannerSlideItem infoBundle;
    public final /* synthetic */ BannerAdapter adapter;

    @Override
    public final void onClick(View v) {
        BannerSlideItem infoBundle = this.infoBundle;
        BannerAdapter presenter = this.adapter;
        Intrinsics.checkNotNullParameter(infoBundle, "$infoBundle");
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        PaintingTaskBrief actualBrief = null;
        // An empty list is skipped before the modulo, which would otherwise divide by zero.
        if(!infoBundle.briefs.isEmpty()){
            int index = infoBundle.index;
            // The index wraps around the list: with index 7 and three briefs, 7 % 3 = 1 selects
            // the second brief.
            actualBrief = infoBundle.briefs.get(index % infoBundle.briefs.size());
        }
        // Without a brief or a listener the click does nothing.
        if(actualBrief != null && presenter.listener != null){
            presenter.listener.onPaintingSelected(actualBrief);
        }
    }

    public PaintingTaskClickListener2(BannerSlideItem infoBundle, BannerAdapter adapter) {
        this.infoBundle = infoBundle;
        this.adapter = adapter;
    }
}
