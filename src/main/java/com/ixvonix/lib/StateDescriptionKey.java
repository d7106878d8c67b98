/*
 * Accessibility property binding for a view's state description. Reads and writes go straight to
 * the framework View methods. shouldUpdate reports a change only when TextUtils.equals finds the
 * old and new text different, so two nulls count as equal.
 */
package com.ixvonix.lib;

import android.text.TextUtils;
import android.view.View;
import androidx.core.view.ViewCompat;

public class StateDescriptionKey extends ViewCompat.AccessibilityViewProperty {
    public StateDescriptionKey(int i, Class cls, int i2, int i3) {
        super(i, cls, i2, i3);
    }

    @Override
    public Object frameworkGet(View view) {
        return view.getStateDescription();
    }

    @Override
    public void frameworkSet(View view, Object obj) {
        view.setStateDescription((CharSequence) obj);
    }

    @Override
    public boolean shouldUpdate(Object obj, Object obj2) {
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
