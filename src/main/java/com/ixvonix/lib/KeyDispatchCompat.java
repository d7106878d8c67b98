/*
 * Backports key-event dispatch for Android versions below API 28. dispatchKeyEventCompat routes an
 * event through an Activity, a Dialog or a plain window callback in a fixed order, and
 * dispatchUnhandledKeyEvent delivers an event to a view that earlier captured its key code. The
 * reflective lookups for the action bar's menu-key method and the dialog's private key-listener
 * field run once and are cached in static fields. A resolved flag stops a failed lookup from being
 * repeated. On API 28 and above, both entry points step aside: one returns false, the other hands
 * off to the supplied dispatcher.
 */
package com.ixvonix.lib;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class KeyDispatchCompat {
    public static Method onMenuKeyEventMethod;
    /**
     * Set even when the lookup fails, so a missing onMenuKeyEvent leaves onMenuKeyEventMethod null
     * and it is never searched for again.
     */
    public static boolean menuMethodResolved;
    public static Field dialogOnKeyListenerField;
    public static boolean dialogFieldResolved;

    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        AtomicInteger sNextGeneratedId = ViewCompatUtils.nextGeneratedId;
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        } else {
            ArrayList<WeakReference<View>> viewsWithListeners = ViewCompatUtils.UnhandledKeyEventManager.viewsWithListeners;
            // Each view has one manager, kept in its tag and created on first use, so captured
            // keys persist between calls for the same view.
            ViewCompatUtils.UnhandledKeyEventManager manager = (ViewCompatUtils.UnhandledKeyEventManager) view.getTag(ResourceIds.tag_unhandled_key_event_manager);
            if (manager == null) {
                manager = new ViewCompatUtils.UnhandledKeyEventManager();
                view.setTag(ResourceIds.tag_unhandled_key_event_manager, manager);
            }
            WeakReference lastEvent = manager.lastDispatchedKeyEvent;
            // Comparing against a weak reference to the last event stops the same KeyEvent from
            // being handled twice if it reaches this method again, without keeping the event
            // alive.
            if (lastEvent == null || lastEvent.get() != keyEvent) {
                manager.lastDispatchedKeyEvent = new WeakReference<>(keyEvent);
                WeakReference<View> reference = null;
                if (manager.capturedKeys == null) {
                    manager.capturedKeys = new SparseArray<>();
                }
                SparseArray<WeakReference<View>> capturedKeys = manager.capturedKeys;
                // A key release consumes the view captured for its key code
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    int indexOfKey = capturedKeys.indexOfKey(keyEvent.getKeyCode());
                    if (indexOfKey >= 0) {
                        reference = capturedKeys.valueAt(indexOfKey);
                        capturedKeys.removeAt(indexOfKey);
                    }
                }
                // A key press only looks up the capture and does not remove it. For keycode 4, the
                // down event keeps entry 4 and the matching up event removes it.
                if (reference == null) {
                    reference = capturedKeys.get(keyEvent.getKeyCode());
                }
                if (reference != null) {
                    View receiver = reference.get();
                    if (receiver != null && receiver.isAttachedToWindow()) {
                        manager.onUnhandledKeyEvent(receiver, keyEvent);
                    }
                    // Reports the event as handled whenever a capture exists, even if the captured
                    // view was collected or detached and received nothing.
                    return true;
                }
            }
            return false;
        }
    }

    public static boolean dispatchKeyEventCompat(KeyEventSuperDispatcher keyEventSuperDispatcher, View decorView, Window.Callback callback, KeyEvent keyEvent) {
        // With no dispatcher there is nothing to fall back on, so the event counts as unhandled.
        if (keyEventSuperDispatcher == null) {
            return false;
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                return keyEventSuperDispatcher.superDispatchKeyEvent(keyEvent);
            } else if (callback instanceof Activity) {
                final Activity activity = (Activity) callback;
                // Dispatch proceeds in this order and stops at the first step that returns true:
                // the action bar's menu-key hook, the window's views, views with unhandled-key
                // listeners, then the Activity's own key callbacks through KeyEvent.dispatch.
                activity.onUserInteraction();
                final Window window = activity.getWindow();
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    final ActionBar bar = activity.getActionBar();
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && bar != null) {
                        if (!menuMethodResolved) {
                            try {
                                onMenuKeyEventMethod = bar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (final NoSuchMethodException e) {
                                // Do nothing
                            }
                            menuMethodResolved = true;
                        }

                        if (onMenuKeyEventMethod != null) {
                            try {
                                // Reflection failures are swallowed, so the event falls through to
                                // normal window dispatch.
                                if ((Boolean) onMenuKeyEventMethod.invoke(bar, keyEvent)) {
                                    return true;
                                }
                            } catch (final IllegalAccessException e) {
                                // Do nothing
                            } catch (final InvocationTargetException e) {
                                // Do nothing
                            }
                        }
                    }
                }

                return window.superDispatchKeyEvent(keyEvent)
                        || ViewCompatUtils.dispatchUnhandledKeyEventBeforeCallback(window.getDecorView(), keyEvent)
                        || keyEvent.dispatch(activity,
                        window.getDecorView() != null ? window.getDecorView().getKeyDispatcherState() : null,
                        activity);
            } else if (callback instanceof Dialog) {
                final Dialog dialog = (Dialog) callback;

                if (!dialogFieldResolved) {
                    try {
                        // Dialog has no getter for its key listener, so the private mOnKeyListener
                        // field is read reflectively. If the field is absent, the listener step is
                        // skipped.
                        dialogOnKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                        dialogOnKeyListenerField.setAccessible(true);
                    } catch (final NoSuchFieldException e) {
                        // Do nothing
                    }
                    dialogFieldResolved = true;
                }
                DialogInterface.OnKeyListener onKeyListener = null;
                if (dialogOnKeyListenerField != null) {
                    try {
                        onKeyListener = (DialogInterface.OnKeyListener) dialogOnKeyListenerField.get(dialog);
                    } catch (final IllegalAccessException e) {
                        // Do nothing
                    }
                }

                // The dialog's own OnKeyListener runs before the window's views; after that come
                // the same listener and callback steps as for an activity.
                return (onKeyListener != null && onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent))
                        || dialog.getWindow().superDispatchKeyEvent(keyEvent)
                        || ViewCompatUtils.dispatchUnhandledKeyEventBeforeCallback(dialog.getWindow().getDecorView(), keyEvent)
                        || keyEvent.dispatch(dialog,
                        dialog.getWindow().getDecorView() != null ? dialog.getWindow().getDecorView().getKeyDispatcherState() : null,
                        dialog);
            } else {
                // For any other callback, unhandled-key listeners on the decor view get the event
                // before the supplied super-dispatcher does.
                return (decorView != null && ViewCompatUtils.dispatchUnhandledKeyEventBeforeCallback(decorView, keyEvent))
                        || keyEventSuperDispatcher.superDispatchKeyEvent(keyEvent);
            }
        }
    }

    /**
     * Lets the caller supply its own super.dispatchKeyEvent. It is used directly on API 28+ and as
     * the last step for plain callbacks.
     */
    public interface KeyEventSuperDispatcher {
        boolean superDispatchKeyEvent(KeyEvent keyEvent);
    }
}
