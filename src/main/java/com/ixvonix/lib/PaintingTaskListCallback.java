/*
 * Observes a resource for a banner slide. When the resource reaches SUCCESS, it copies the paged
 * list of task briefs into the slide's briefs list and advances the slide's preview for the given
 * fragment. A null resource or any other status is ignored.
 */
package com.ixvonix.lib;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskListCallback implements Observer<Object> {
    public final String bannerKey;
    public final Fragment fragment;
    public final BannerSlideItem owner;

    public PaintingTaskListCallback(BannerSlideItem bannerSlideItem, String str, Fragment fragment) {
        this.owner = bannerSlideItem;
        this.bannerKey = str;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BannerSlideItem bannerSlideItem = this.owner;
        String str = this.bannerKey;
        Fragment fragment = this.fragment;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(bannerSlideItem, "this$0");
        Intrinsics.checkNotNullParameter(str, "$it");
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        LoadState loadState = null;
        if (resource != null) {
            loadState = resource.status;
        }
        if (loadState != null && loadState == LoadState.SUCCESS) {
            ArrayList arrayList = new ArrayList();
            PagedList dailyDataResult = (PagedList) resource.data;
            // Null data yields an empty list, which still replaces the previous briefs and still
            // leads to the next preview.
            if (dailyDataResult != null) {
                Iterator<PaintingTaskBrief> it = ((Iterable<PaintingTaskBrief>) dailyDataResult).iterator();
                while (it.hasNext()) {
                    PaintingTaskBrief next = it.next();
                    // Every element must be non-null, or the check throws before the briefs are
                    // replaced.
                    Intrinsics.checkNotNullExpressionValue(next, "taskBrief");
                    arrayList.add(next);
                }
            }
            Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
            bannerSlideItem.briefs = arrayList;
            // A non-fatal exception is recorded unless the key equals the one expected key and at
            // most 10 briefs arrived. For example, the expected key with 11 briefs is reported,
            // and any other key is reported even with 0 briefs; either way, the preview still
            // advances.
            if (!Intrinsics.areEqual(str, "fgkuw2dNUt") || arrayList.size() > 10) {
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                RuntimeException runtimeException = new RuntimeException(StringUtils2.concat("Unexpected banner reference key=", str, " size=").append(arrayList.size()).toString());
                instance.recordException(runtimeException);
            }
            bannerSlideItem.showNextPreview(fragment);
        }
    }
}
