package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import com.norsalix.art.view.JigsawTemplateChooseScrollView;

/**
 * Posted once the chooser's items are added: puts the default template (its item at defaultIndex
 * in root) in the middle of the chooser. Nothing moves when there is no item at that index.
 */
public final class ScrollToTemplateRunnable implements Runnable {
    public final ViewGroup root;
    public final JigsawTemplateChooseScrollView scrollView;
    public final int defaultIndex;
    public final int taskType;

    public ScrollToTemplateRunnable(ViewGroup root, JigsawTemplateChooseScrollView scrollView, int defaultIndex, int taskType) {
        this.root = root;
        this.scrollView = scrollView;
        this.defaultIndex = defaultIndex;
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        View item = root.getChildAt(defaultIndex);
        if (item != null) {
            scrollView.scrollTo((item.getLeft() + item.getRight()) / 2 - scrollView.getWidth() / 2, 0);
        }
    }
}
