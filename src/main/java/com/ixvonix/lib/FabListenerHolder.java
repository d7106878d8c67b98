/*
 * Pairs a FloatingActionButton with a FloatingActionButton.a value as a
 * FloatingActionButtonImpl.VisibilityListener, keeping both in final fields that the constructor
 * sets once.
 */
package com.ixvonix.lib;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

/** Хранит FAB и связанный с ним слушатель. */
public class FabListenerHolder implements FloatingActionButtonImpl.VisibilityListener {
    public final FloatingActionButton button;
    public final FloatingActionButton.a callback;

    public FabListenerHolder(FloatingActionButton button, FloatingActionButton.a callback) {
        this.button = button;
        this.callback = callback;
    }
}
