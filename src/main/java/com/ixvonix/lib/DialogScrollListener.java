/*
 * Keeps a dialog's top and bottom divider views in step with its NestedScrollView by asking
 * AlertController to recompute them on every scroll change.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

   public class DialogScrollListener implements NestedScrollView.OnScrollChangeListener {
        public final View dividerBottom;
        public final View dividerTop;

        public DialogScrollListener(AlertController alertController, View view, View view2) {
            this.dividerTop = view;
            this.dividerBottom = view2;
        }

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Runs on each scroll change. Only the view and the two dividers are handed over, and
            // the scroll offsets are not used.
            AlertController.manageScrollIndicators(v, this.dividerTop, this.dividerBottom);
        }
    }
