/*
 * Every builder goes through one of the two open makeText overloads, which call Toast.makeText.
 * The companion object is itself a ToastHelper and a Toaster, so all its named fields reach one
 * shared instance.
 */
package com.ixvonix.lib

import android.content.Context
import android.widget.Toast

/**
 * Builds toasts; callers show them. Reached as ToastHelper.INSTANCE/instance/Companion/COMPANION.
 */
open class ToastHelper {
    /**
     * The companion meets this interface with the makeText methods it inherits.
     */
    interface Toaster {
        fun makeText(context: Context, text: CharSequence, duration: Int): Toast
        fun makeText(context: Context, resId: Int, duration: Int): Toast
    }

    /**
     * This is open, so a subclass that overrides it also changes every text alias below, since
     * they all call it.
     */
    open fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context, text, duration)

    open fun makeText(context: Context, resId: Int, duration: Int): Toast =
        Toast.makeText(context, resId, duration)

    /**
     * Each alias only forwards to the makeText overload of matching type: resource id or text.
     */
    fun makeToast(context: Context, resId: Int, duration: Int): Toast = makeText(context, resId, duration)

    fun makeToast(context: Context, text: CharSequence, duration: Int): Toast = makeText(context, text, duration)

    fun createToast(context: Context, resId: Int, duration: Int): Toast = makeText(context, resId, duration)

    fun makeResToast(context: Context, resId: Int, duration: Int): Toast = makeText(context, resId, duration)

    fun show(context: Context, resId: Int, duration: Int): Toast = makeText(context, resId, duration)

    fun createTextToast(context: Context, text: CharSequence, duration: Int): Toast = makeText(context, text, duration)

    fun makeTextToast(context: Context, text: CharSequence, duration: Int): Toast = makeText(context, text, duration)

    fun makeTextFromString(context: Context, text: CharSequence, duration: Int): Toast = makeText(context, text, duration)

    /**
     * INSTANCE, instance and COMPANION all hold this same object, letting Java code reach it under
     * any of those names.
     */
    companion object : ToastHelper(), Toaster {
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmField
        val COMPANION: Companion = this
    }
}
