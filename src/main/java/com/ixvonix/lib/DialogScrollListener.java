package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

   public class DialogScrollListener implements NestedScrollView.b {
        public final View dividerBottom;
        public final View dividerTop;

        /**
         * The second argument is the top divider and the third is the bottom divider.
         */
        public DialogScrollListener(AlertController alertController, View view, View view2) {
            this.dividerTop = view;
            this.dividerBottom = view2;
        }
    }
