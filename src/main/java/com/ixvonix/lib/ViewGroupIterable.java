/*
 * Wraps a ViewGroup as a Kotlin Sequence of views. Each call to iterator returns a new
 * ViewGroupIterator over the group, so the sequence can be walked more than once.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

public final class ViewGroupIterable implements Sequence<View> {

    public final ViewGroup viewGroup;

    public ViewGroupIterable(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override public Iterator<View> iterator() {
        ViewGroup viewGroup = this.viewGroup;
        // A null group fails here, when iteration starts, rather than at construction.
        Intrinsics.checkParameterIsNotNull(viewGroup, "$this$iterator");
        return new ViewGroupIterator(viewGroup);
    }

}
