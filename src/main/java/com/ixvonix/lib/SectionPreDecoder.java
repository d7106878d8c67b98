/*
 * A Callable that decodes a bitmap for each not-yet-executed section of the painting's activated
 * section group, reading the section's region from the renderer's BitmapRegionDecoder. Section
 * rectangles are scaled by scaleX and scaleY into decoder pixels, and the result is a map from
 * section to bitmap in list order. Sections that fail or yield null are left out, so the map may
 * be smaller than the list or empty.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.Section;
import com.norsalix.art.model.SectionGroup;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class SectionPreDecoder implements Callable {
    public final PaintingRenderer owner;
    public final float scaleX;
    public final float scaleY;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PaintingRenderer paintingRenderer = this.owner;
        float f = this.scaleX;
        float f2 = this.scaleY;
        Intrinsics.checkNotNullParameter(paintingRenderer, "this$0");
        // LinkedHashMap keeps the sections in the order the list returns them.
        Map map = new LinkedHashMap<>();
        PaintingTask paintingTask = paintingRenderer.paintingTask;
        SectionGroup sectionGroupById = paintingTask.getSectionGroupById(paintingTask.getActivatedGroup());
        // No group or no section list yields an empty map.
        if (sectionGroupById != null) {
            List<Section> sectionList = sectionGroupById.getSectionList();
            if (sectionList != null) {
                Iterator it = sectionList.iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        Section section = (Section) it.next();
                        if (!paintingRenderer.paintingTask.isSectionExecuted(section)) {
                            RectF regionRect = section.getRegionRect();
                            BitmapRegionDecoder regionDecoder = paintingRenderer.regionDecoder;
                            // The decoder is checked for each section, so a null or recycled
                            // decoder skips that section instead of throwing.
                            if (regionDecoder != null && !regionDecoder.isRecycled()) {
                                try {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // RGB_565 uses two bytes per pixel and has no alpha channel.
                                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                                    // Scaling then casting truncates toward zero: a left edge of
                                    // 10.6 with scaleX 2 becomes 21.2 and then 21.
                                    Bitmap decodeRegion = regionDecoder.decodeRegion(new Rect((int) (regionRect.left * f), (int) (regionRect.top * f2), (int) (regionRect.right * f), (int) (regionRect.bottom * f2)), options);
                                    if (decodeRegion != null) {
                                        map.put(section, decodeRegion);
                                    }
                                } catch (Exception e) {
                                    // A failure is reported to Crashlytics with its message and
                                    // decoding continues with the next section.
                                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(Intrinsics.stringPlus("preDecode exception: ", e.getMessage())));
                                }
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    public SectionPreDecoder(PaintingRenderer paintingRenderer, float f, float f2) {
        this.owner = paintingRenderer;
        this.scaleX = f;
        this.scaleY = f2;
    }
}
