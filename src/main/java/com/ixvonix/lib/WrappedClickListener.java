package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener a view sets on one of its children, handing each click on to the listener its
 * owner gave (ListNoDataView's try-again text, PlayMusicButtonView's icon).
 */
public final class WrappedClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;

    public WrappedClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
