/*
 * Contract for a pluggable HTTP client feature: createFeature builds it from a configuration
 * block, getKey gives its attribute key, and attach installs it on a client.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.ktor.client.HttpClient;
import io.ktor.util.AttributeKey;

public interface FeatureFactory<TConfig, TFeature> {
    TFeature createFeature(Function1<? super TConfig, Unit> function1);
    AttributeKey<TFeature> getKey();
    void attach(TFeature feature, HttpClient clientScope);
}
