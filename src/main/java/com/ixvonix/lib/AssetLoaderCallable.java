/*
 * Loads an animation composition from an app asset on whatever thread runs call(). Names ending in
 * .zip are read as a zip stream and any other name as a JSON stream, and the parsed result or the
 * I/O failure is returned in a Result3 under the given cache key.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;
import com.airbnb.lottie.LottieComposition;

public class AssetLoaderCallable implements Callable {
    public final Context context;
    public final String fileName;
    public final String cacheKey;

    public AssetLoaderCallable(Context context, String fileName, String cacheKey) {
        this.context = context;
        this.fileName = fileName;
        this.cacheKey = cacheKey;
    }

    @Override
    public Object call() throws Exception {
        Context context = this.context;
        String fileName = this.fileName;
        String cacheKey = this.cacheKey;
        Result3<LottieComposition> result;
        try {
            // The suffix check is case-sensitive, so an asset named with ".ZIP" goes down the JSON
            // path.
            result = fileName.endsWith(".zip")
                    ? CompositionLoader.fromZipStream(new ZipInputStream(context.getAssets().open(fileName)), cacheKey)
                    : CompositionLoader.fromJsonStream(context.getAssets().open(fileName), cacheKey);
        } catch (IOException e) {
            // Only IOException is caught here; any other exception still propagates out of call().
            result = new Result3<>(e);
        }
        return result;
    }
}
