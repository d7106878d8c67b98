/*
 * A Ktor pipeline over HttpRequestBuilder contexts whose phases run in the order Before, State,
 * Transform, Render, Send. The phases are static, so every instance shares the same Phase objects
 * that interceptors attach to. enabled is fixed at construction and is false by default.
 */
package com.ixvonix.lib;

import io.ktor.util.pipeline.Pipeline;
import io.ktor.client.request.HttpRequestBuilder;

public final class RenderPipeline extends Pipeline<Object, HttpRequestBuilder> {
    public static final RenderPipeline companion = null;
    public static final Phase beforePhase = new Phase("Before");
    public static final Phase statePhase = new Phase("State");
    public static final Phase transformPhase = new Phase("Transform");
    public static final Phase renderPhase = new Phase("Render");
    public static final Phase sendPhase = new Phase("Send");
    public final boolean enabled;

    public RenderPipeline() {
        this(false);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    public RenderPipeline(boolean z) {
        super(beforePhase, statePhase, transformPhase, renderPhase, sendPhase);
        this.enabled = z;
    }
}
