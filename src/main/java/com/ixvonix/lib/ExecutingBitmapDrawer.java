/*
 * Draws each newly pinned jigsaw element's bitmap onto the renderer's canvas and then frees that
 * element's cached bitmap. When the renderer has no canvas it only completes. Each draw and its
 * cache cleanup happen together under the lock on the renderer's bitmapCache.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

import io.reactivex.CompletableEmitter;

public final class ExecutingBitmapDrawer implements EmitterAction {
    public final JigsawPieceRenderer owner;
    public final List pinnedElements;

    @Override
    public final void subscribe(CompletableEmitter cf) {
        JigsawPieceRenderer owner = this.owner;
        Iterable pinnedElements = this.pinnedElements;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(pinnedElements, "$newPinnedJigsawElementList");
        Intrinsics.checkNotNullParameter(cf, "it");
        Canvas canvas = owner.canvas;
        if (canvas != null) {
            for (JigsawElement element : (Iterable<JigsawElement>) pinnedElements) {
                Intrinsics.stringPlus("drawJigsawsToExecutingBitmap ", element);
                Bitmap bitmap = owner.getElementBitmap(element);
                // An element with no bitmap is neither drawn nor removed from the cache.
                if (bitmap == null) {
                    continue;
                }
                synchronized (owner.bitmapCache) {
                    // A null source rect draws the whole bitmap scaled into the target; e.g.
                    // targetX 10, targetY 20, width 50, height 40 give RectF(10, 20, 60, 60).
                    canvas.drawBitmap(bitmap, null, new RectF(element.targetX, element.targetY, element.targetX + element.width, element.targetY + element.height), owner.bitmapPaint);
                    Bitmap bitmap2 = owner.bitmapCache.get(element.elementId);
                    // The draw comes before the recycle, so if the cached bitmap is the one just
                    // drawn it is still valid when drawn.
                    if (bitmap2 != null) {
                        bitmap2.recycle();
                        owner.bitmapCache.remove(element.elementId);
                    }
                }
            }
        }
        cf.onComplete();
    }

    public ExecutingBitmapDrawer(JigsawPieceRenderer owner, List pinnedElements) {
        this.owner = owner;
        this.pinnedElements = pinnedElements;
    }
}
