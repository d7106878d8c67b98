package com.ixvonix.lib;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Weakly held application context, set by PaintingApplication.onCreate; context is set by the
 * startup coroutine.
 */
public class AppContextHolder {
    public static WeakReference<Context> contextRef;
    public static Context context;
}
