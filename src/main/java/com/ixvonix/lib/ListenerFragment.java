/*
 * Base fragment that keeps its value observers in insertion order. addListener returns false for
 * an observer that is already present.
 */
package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class ListenerFragment<S> extends Fragment {
    public final LinkedHashSet<ValueObserver<S>> listeners = new LinkedHashSet<>();

    public boolean addListener(ValueObserver<S> valueObserver) {
        return this.listeners.add(valueObserver);
    }
}
