/*
 * Checks that the first Glide.get call builds Glide with the app's module applied, by comparing
 * the bitmap pool's maximum with 0.8 times what Glide's own MemorySizeCalculator gives for the
 * same context.
 */
package com.norsalix.art.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Glide, at its first use, takes the app's module: its image memory is 80% of Glide's own sizing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaintAppGlideModuleTest {

    @Test
    public void glideUsesTheAppModule() {
        Context context = RuntimeEnvironment.getApplication();
        int calculated = new MemorySizeCalculator.Builder(context).build().getBitmapPoolSize();
        // The product is cast to long after multiplying, so a calculated size of 1000 expects
        // exactly 800, with any fraction truncated.
        assertEquals((long) (calculated * 0.8), Glide.get(context).getBitmapPool().getMaxSize());
    }
}
