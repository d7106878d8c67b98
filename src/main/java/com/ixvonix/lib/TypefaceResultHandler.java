/*
 * Moves a typeface-loading result onto the handler's thread. A result code of 0 posts a
 * TypefaceRunnable with the loaded typeface; any other code posts a ResultCallbackRunnable
 * carrying that code. Both runnables receive resultCache.
 */
package com.ixvonix.lib;

import android.graphics.Typeface;
import android.os.Handler;

public class TypefaceResultHandler {
    public final Placeholder resultCache;
    public final Handler handler;

    public TypefaceResultHandler(Placeholder resultCache, Handler handler) {
        this.resultCache = resultCache;
        this.handler = handler;
    }

    public void onTypefaceResult(TypefaceLoader.TypefaceResult typefaceResult) {
        int result = typefaceResult.result;
        // Only 0 counts as success. For example, a result of 1 ignores the typeface field and
        // forwards 1.
        if (result == 0) {
            Typeface typeface = typefaceResult.typeface;
            Placeholder cache = this.resultCache;
            this.handler.post(new TypefaceRunnable(this, cache, typeface));
            return;
        }
        Placeholder cache = this.resultCache;
        this.handler.post(new ResultCallbackRunnable(this, cache, result));
    }
}
