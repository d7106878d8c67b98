/*
 * Shows a no-data layout with a try-again button and logs an event each time an instance is
 * constructed. setButtonOnClickListener passes clicks from that button on to the caller.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.NoOp;
import com.ixvonix.lib.WrappedClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ListNoDataView extends ConstraintLayout {
    public static final int STABILITY;

    public final AppCompatTextView tryAgainView;

    static {
        STABILITY = 0;
    }

    /**
     * Bit 2 of mask drops attributeSet and bit 4 sets i to 0, as the shorter constructors use.
     */
    public ListNoDataView(Context context, AttributeSet attributeSet, int i, int mask, NoOp marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public ListNoDataView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ListNoDataView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ListNoDataView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.layout_no_data, this, true);
        View findViewById = findViewById(R.id.tv_try_again);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_try_again)");
        // Guarded by the preceding null check, so the field is set for the lifetime of the view.
        this.tryAgainView = (AppCompatTextView) findViewById;
        EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "Nodata_NetworkError_onCreate", null, 2);
    }

    public final void setButtonOnClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        // The listener is wrapped in WrappedClickListener; each call replaces the button's
        // previous listener.
        this.tryAgainView.setOnClickListener(new WrappedClickListener(onClickListener));
    }
}
