package com.ixvonix.lib;

import java.util.Iterator;

/**
 * Every iterator() call goes to the source; nothing is cached here.
 */
public final class IterableWrapper implements Iterable, KMappedMarker {
    public final IterableSource source;

    public IterableWrapper(IterableSource iterableSource) {
        this.source = iterableSource;
    }

    @Override
    public Iterator iterator() {
        return this.source.iterator();
    }
}
