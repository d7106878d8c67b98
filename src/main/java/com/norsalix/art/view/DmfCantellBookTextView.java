/*
 * A text view whose typeface is set to the dmf-cantell-book.ttf font loaded through FontLoader.
 * The shorter constructors chain to the three-argument one, so each creation path sets the
 * typeface.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.FontLoader;
import kotlin.jvm.internal.Intrinsics;

public class DmfCantellBookTextView extends AppCompatTextView {
    public DmfCantellBookTextView(Context context) {
        this(context, null);
    }

    public DmfCantellBookTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DmfCantellBookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        setTypeface(FontLoader.load(context, "dmf-cantell-book.ttf"));
    }
}
