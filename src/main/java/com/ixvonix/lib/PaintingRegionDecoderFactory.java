/*
 * Decoder factory for the subsampling image view. A null renderer is rejected at construction, and
 * each make() call returns a new PaintingTaskRegionDecoder; all of them share this one renderer.
 */
package com.ixvonix.lib;

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingRegionDecoderFactory implements DecoderFactory<PaintingTaskRegionDecoder> {
    public final PaintingRenderer taskDrawingFacility;

    public PaintingRegionDecoderFactory(PaintingRenderer paintingRenderer) {
        Intrinsics.checkNotNullParameter(paintingRenderer, "taskDrawingFacility");
        this.taskDrawingFacility = paintingRenderer;
    }

    @Override
    public PaintingTaskRegionDecoder make() {
        return new PaintingTaskRegionDecoder(this.taskDrawingFacility);
    }
}
