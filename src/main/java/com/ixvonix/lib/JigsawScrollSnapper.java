/*
 * Snaps the template scroll view to the child whose centre is nearest the view's centre. It then
 * asks the view to scroll to the template at that child's index. The child's position among its
 * siblings is used directly as the index into templates.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import com.norsalix.art.view.JigsawTemplateChooseScrollView;

public final class JigsawScrollSnapper implements Runnable {
    public final /* synthetic */ JigsawTemplateChooseScrollView scrollView;

    @Override // java.lang.Runnable
    public final void run() {
        JigsawTemplateChooseScrollView jigsawTemplateChooseScrollView = this.scrollView;
        JigsawTemplateChooseScrollView.Companion companion = JigsawTemplateChooseScrollView.Companion;
        Intrinsics.checkNotNullParameter(jigsawTemplateChooseScrollView, "this$0");
        ViewGroup viewGroup = jigsawTemplateChooseScrollView.contentContainer;
        if (viewGroup != null) {
            // find the child whose center is closest to the visible center
            int i = Integer.MAX_VALUE;
            int i2 = -1;
            Intrinsics.checkParameterIsNotNull(viewGroup, "$this$children");
            int i3 = 0;
            Intrinsics.checkParameterIsNotNull(viewGroup, "$this$iterator");
            ViewGroupIterator iterator = new ViewGroupIterator(viewGroup);
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int i4 = i3 + 1;
                if (i3 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                View view2 = (View) next;
                // left is the scrollX that would centre this child, and i5 is how far the current
                // scroll is from it. Example: a child spanning 300 to 500 in a 200-wide view gives
                // 300; at scrollX 250, i5 is 50.
                int left = ((view2.getRight() + view2.getLeft()) / 2) - (jigsawTemplateChooseScrollView.getWidth() / 2);
                int i5 = left - jigsawTemplateChooseScrollView.getScrollX();
                // Strict less-than keeps the earlier child on a tie, and starting i at
                // Integer.MAX_VALUE lets the first child win.
                if (Math.abs(i5) < Math.abs(i)) {
                    i = i5;
                    i2 = i3;
                }
                i3 = i4;
            }
            // With no children, i2 stays -1, getOrNull returns null and no scroll happens.
            PaintingTemplate paintingTemplate = CollectionsKt.getOrNull(jigsawTemplateChooseScrollView.templates, i2);
            if (paintingTemplate != null) {
                jigsawTemplateChooseScrollView.scrollToTemplate(paintingTemplate);
            }
        }
    }

    public JigsawScrollSnapper(JigsawTemplateChooseScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
