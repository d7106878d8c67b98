package com.ixvonix.lib;

import com.norsalix.art.view.JigsawTemplateChooseScrollView;

/**
 * A template selection deferred while the chooser was still scrolling towards it: aims at the
 * pending template again, until it sits in the middle.
 */
public final class PendingSelectRunnable implements Runnable {
    public final JigsawTemplateChooseScrollView scrollView;

    public PendingSelectRunnable(JigsawTemplateChooseScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        scrollView.scrollToTemplate(scrollView.pendingTemplate);
    }
}
