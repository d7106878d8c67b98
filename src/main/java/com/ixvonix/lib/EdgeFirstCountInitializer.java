/*
 * Zero-argument lambda singleton, used as the initializer of EdgeFirstCountViewModel's lazy. It
 * returns the edgeCount LiveData of AppRepository's lazily created holder.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EdgeFirstCountInitializer extends Lambda implements Function0 {
    public static final EdgeFirstCountInitializer INSTANCE = new EdgeFirstCountInitializer();

    public EdgeFirstCountInitializer() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        AppRepository repository = AppRepository.INSTANCE;
        return ((EdgeCountHolder) AppRepository.edgeFirstCountHolder.getValue()).edgeCount;
    }
}
