/*
 * Implements ViewAnimatorListener with empty start and cancel callbacks, for callers that need a
 * listener but ignore these events.
 */
package com.ixvonix.lib;

import android.view.View;

public class NoOpViewListener implements ViewAnimatorListener {
    public NoOpViewListener() {
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
