package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * App-wide holders created on first use. The jigsaw's edge-first hint count lives here, so every
 * EdgeFirstCountViewModel (and EdgeFirstCountInitializer) shares one EdgeCountHolder.
 */
public final class AppRepository {
    public static final AppRepository INSTANCE = new AppRepository();

    /** Lazy of EdgeCountHolder: the stored "prefEdgeFirstCount" (3 when unset) as LiveData. */
    public static final Lazy edgeFirstCountHolder = LazyKt.lazy(EdgeCountHolder::new);

    private AppRepository() {
    }
}
