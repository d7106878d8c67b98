/*
 * When run, passes a stored int result to the font callback target; it does nothing if that target
 * is null.
 */
package com.ixvonix.lib;

import androidx.core.content.res.ResourcesCompat.FontCallback;

public class ResultCallbackRunnable implements Runnable {
    public final Placeholder callback;
    public final int position;

    public ResultCallbackRunnable(FontCallback returnTarget, Placeholder callback, int returnValue) {
        this.callback = callback;
        this.position = returnValue;
    }

    @Override
    public void run() {
        // The callback must be a FontHolder.FontHolderImpl, or this cast throws
        // ClassCastException.
        FontCallbackTarget target = ((FontHolder.FontHolderImpl) this.callback).target;
        if (target != null) {
            target.notifyResult(this.position);
        }
    }
}
