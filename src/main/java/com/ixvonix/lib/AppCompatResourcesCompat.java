/*
 * Resolves color state lists for a context. On API 23 and up it uses the platform call; below that
 * it checks a per-context cache of XML-inflated lists, and an entry counts only while the
 * configuration it was built under still matches. On a miss the value is read into a thread-local
 * TypedValue. Anything that is not a plain color int is inflated from XML and cached. Color ints
 * and failed inflations fall through to ContextCompatHelper. getDrawable only delegates to the
 * DrawableManager singleton.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;
import androidx.core.content.res.ColorStateListInflaterCompat;

@SuppressLint({"RestrictedAPI"})
public final class AppCompatResourcesCompat {
    // Weak keys let a context's cached lists go once nothing else holds that context. Every read
    // and write takes CACHE_LOCK, because neither WeakHashMap nor SparseArray is thread-safe.
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> COLOR_STATE_LIST_CACHE = new WeakHashMap<>(0);
    public static final Object CACHE_LOCK = new Object();
    // One reusable TypedValue per thread, so lookups outside the lock allocate nothing and share
    // no mutable state across threads.
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();

    public static class ColorStateListCacheEntry {
        public final ColorStateList colorStateList;
        /**
         * Configuration at inflation time; the entry is served only while the context's current
         * configuration equals it.
         */
        public final Configuration configuration;

        public ColorStateListCacheEntry(ColorStateList colorStateList2, Configuration configuration2) {
            this.colorStateList = colorStateList2;
            this.configuration = configuration2;
        }
    }

    public static ColorStateList getColorStateList(Context resources, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            return resources.getColorStateList(i);
        }
        ColorStateList colorStateList = null;
        synchronized (CACHE_LOCK) {
            SparseArray<ColorStateListCacheEntry> sparseArray = COLOR_STATE_LIST_CACHE.get(resources);
            if (sparseArray != null && sparseArray.size() > 0) {
                ColorStateListCacheEntry entry = sparseArray.get(i);
                if (entry != null) {
                    // A stale entry, for example one built before a rotation or locale change, is
                    // removed so the id is inflated again for the new configuration.
                    if (entry.configuration.equals(resources.getResources().getConfiguration())) {
                        colorStateList = entry.colorStateList;
                    } else {
                        sparseArray.remove(i);
                    }
                }
            }
        }
        if (colorStateList != null) {
            return colorStateList;
        }
        Resources resources2 = resources.getResources();
        ThreadLocal<TypedValue> threadLocal = TYPED_VALUE_CACHE;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        // Passing true resolves references, so type describes the final value rather than a
        // reference to it.
        resources2.getValue(i, typedValue, true);
        // Types 28..31 are the plain color int types, which are not inflated from XML
        boolean isColorInt = false;
        int type = typedValue.type;
        if (type >= 28 && type <= 31) {
            isColorInt = true;
        }
        ColorStateList colorStateList2 = null;
        if (!isColorInt) {
            Resources resources3 = resources.getResources();
            XmlResourceParser xml = resources3.getXml(i);
            try {
                colorStateList2 = ColorStateListInflaterCompat.createFromXml(resources3, xml, resources.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                // Closing in finally releases the parser whether inflation returned normally or
                // threw.
                xml.close();
            }
        }
        if (colorStateList2 != null) {
            synchronized (CACHE_LOCK) {
                WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> weakHashMap = COLOR_STATE_LIST_CACHE;
                SparseArray<ColorStateListCacheEntry> sparseArray2 = weakHashMap.get(resources);
                if (sparseArray2 == null) {
                    sparseArray2 = new SparseArray<>();
                    weakHashMap.put(resources, sparseArray2);
                }
                // SparseArray.append acts like put when i is not above the largest existing key,
                // so re-inflating an id replaces its old entry instead of adding a second one.
                sparseArray2.append(i, new ColorStateListCacheEntry(colorStateList2, resources.getResources().getConfiguration()));
            }
            return colorStateList2;
        }
        // Reached for color ints and for inflations that threw or gave null; nothing is cached on
        // this path.
        return ContextCompatHelper.getColorStateList(resources, i);
    }

    public static Drawable getDrawable(Context context, int i) {
        return DrawableManager.get().getDrawable(context, i);
    }
}
