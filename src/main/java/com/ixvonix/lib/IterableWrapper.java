/*
 * Exposes a Kotlin Sequence as a Java Iterable. Each iterator call asks the sequence for a new
 * iterator, so whether it can be walked twice depends on the sequence.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IterableWrapper implements Iterable, KMappedMarker {
    public final Sequence source;

    public IterableWrapper(Sequence iterableSource) {
        this.source = iterableSource;
    }

    @Override
    public Iterator iterator() {
        return this.source.iterator();
    }
}
