/*
 * Click handler that makes the template chooser scroll to the template this listener was built
 * for.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.norsalix.art.view.JigsawTemplateChooseScrollView;

public final class TemplateClickListener implements View.OnClickListener {
    public final JigsawTemplateChooseScrollView scrollView;

    public final PaintingTemplate template;

    @Override
    public final void onClick(View view) {
        JigsawTemplateChooseScrollView scrollView = this.scrollView;
        PaintingTemplate template = this.template;
        Intrinsics.checkNotNullParameter(scrollView, "this$0");
        Intrinsics.checkNotNullParameter(template, "$template");
        // Scroll view and template are fixed at construction, so every click scrolls to the same
        // template.
        scrollView.scrollToTemplate(template);
    }

    public TemplateClickListener(JigsawTemplateChooseScrollView jigsawTemplateChooseScrollView, PaintingTemplate paintingTemplate) {
        this.scrollView = jigsawTemplateChooseScrollView;
        this.template = paintingTemplate;
    }
}
