/*
 * Resolves classes by name and caches each loaded Class per ClassLoader in nested SimpleArrayMaps,
 * so repeat lookups for the same loader and name skip Class.forName. loadFragmentClass uses that
 * cache and turns a lookup failure into a Fragment.InstantiationException whose message names the
 * class.
 */
package com.ixvonix.lib;

import androidx.fragment.app.Fragment;
import androidx.collection.SimpleArrayMap;

public class FragmentClassLoader {
    /**
     * Outer key is the class loader and inner key the class name; an inner map is created the
     * first time a loader is seen.
     */
    public static final SimpleArrayMap<ClassLoader, SimpleArrayMap<String, Class<?>>> classCache = new SimpleArrayMap<>();

    public static Class<?> loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        SimpleArrayMap cache = classCache.get(classLoader);
        if (cache == null) {
            cache = new SimpleArrayMap();
            classCache.put(classLoader, cache);
        }
        Class<?> cls = (Class) cache.get(className);
        if (cls != null) {
            return cls;
        }
        // Passing false loads the class without initializing it, so its static initializers do not
        // run here; only a successful load is cached.
        Class<?> loaded = Class.forName(className, false, classLoader);
        cache.put(className, loaded);
        return loaded;
    }

    public static Class<? extends Fragment> loadFragmentClass(ClassLoader classLoader, String className) {
        try {
            return (Class<? extends Fragment>) loadClass(classLoader, className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an InstantiationException that keeps the original exception
            // as its cause.
            throw new Fragment.InstantiationException(AppUtilitiesKt.concat("Unable to instantiate fragment ", className, ": make sure class name exists"), e);
        } catch (ClassCastException e) {
            throw new Fragment.InstantiationException(AppUtilitiesKt.concat("Unable to instantiate fragment ", className, ": make sure class is a valid subclass of Fragment"), e);
        }
    }

    public Fragment instantiate(ClassLoader classLoader, String className) {
        throw null;
    }
}
