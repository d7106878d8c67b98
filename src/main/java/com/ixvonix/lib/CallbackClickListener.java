/*
 * Turns a view click into the task listener's onNotOpenClick callback. A click does nothing when
 * no listener was supplied.
 */
package com.ixvonix.lib;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
    public final EventDetailAdapter.OnTaskActionListener listener;

    @Override
    public final void onClick(View view) {
        // Reads the field into a local once, so the null check and the call use the same
        // reference.
        EventDetailAdapter.OnTaskActionListener listener = this.listener;
        if (listener != null) {
            listener.onNotOpenClick();
        }
    }

    public CallbackClickListener(EventDetailAdapter.OnTaskActionListener listener) {
        this.listener = listener;
    }
}
