/*
 * Sets up the app-wide Glide instance with these defaults: every request decodes as RGB_565 and
 * caches both source and transformed images on disk, the disk cache sits in internal cache
 * storage, and the memory cache and bitmap pool are scaled down from the sizes
 * MemorySizeCalculator computes for the device. Manifest module lookup is off and no components
 * are added.
 */
package com.norsalix.art.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public final class PaintAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        // PREFER_RGB_565 lets Glide use two bytes per pixel instead of four where the image allows
        // it.
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.ALL);
        // 100 MB disk cache, memory cache and bitmap pool at 80% of the calculated sizes
        builder
            .setDefaultRequestOptions(options)
            .setDiskCache(new InternalCacheDiskCacheFactory(context, 104857600L))
            .setMemoryCache(new LruResourceCache((long) ((long) calculator.getMemoryCacheSize() * 0.8)));
        int size = calculator.getBitmapPoolSize();
        // A zero pool size leaves Glide's default pool in place; for example 20,000,000 bytes
        // becomes a 16,000,000-byte pool.
        if (size > 0) {
            builder.setBitmapPool(new LruBitmapPool((long) (size * 0.8)));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // No custom components are registered.
    }
}
