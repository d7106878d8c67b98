/*
 * Wraps a view's click listener or an AdapterView's item-click listener so that the app's own
 * handler runs first and a codeless app event is logged afterwards. Each wrapper holds the root
 * and host views weakly and logs only while both are still reachable. logCodelessEvent builds the
 * event parameters, turns "_valueToSum" into a number, tags the bundle as codeless, and hands the
 * actual logging to the SDK executor. Failures are sent to CrashGuard instead of reaching the
 * view.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.FacebookSdk;

import java.lang.ref.WeakReference;

public class CodelessEvents {

    /**
     * Meant to replace a host view's click listener while keeping the listener that was set before
     * it.
     */
    public static class CodelessClickListener implements View.OnClickListener {

        /**
         * Weak references keep these wrappers from holding views alive after the screen is gone.
         */
        public WeakReference<View> hostViewRef;
        /**
         * Despite its name, this holds the root view passed in, not a listener.
         */
        public WeakReference<View> listenerRef;
        public View.OnClickListener originalListener;
        public CodelessEventBinding mapping;
        /**
         * Becomes true only when mapping, root and host were all non-null. Otherwise every field
         * keeps its default.
         */
        public boolean attached = false;

        public CodelessClickListener(
                final CodelessEventBinding mapping,
                final View rootView,
                final View hostView,
                final CodelessCallbackMarker marker) {
            if (mapping == null || rootView == null || hostView == null) {
                return;
            }

            // The listener already on the view is read before this wrapper replaces it, so the
            // app's own click handling still runs.
            this.originalListener = ViewListenerHelper.getOnClickListener(hostView);
            this.mapping = mapping;
            this.hostViewRef = new WeakReference<>(hostView);
            this.listenerRef = new WeakReference<>(rootView);
            this.attached = true;
        }

        @Override
        public void onClick(View view) {
            // Does nothing at all, not even the original listener, while CrashGuard reports this
            // instance as crashing.
            if (CrashGuard.isCrashing(this)) {
                return;
            }

            try {
                // The app's listener runs before logging, so its behaviour comes first even if
                // logging fails.
                if (null != originalListener) {
                    originalListener.onClick(view);
                }

                // Logs only when neither the root view nor the host view has been collected.
                if (listenerRef.get() != null && hostViewRef.get() != null) {
                    CodelessEventBinding mappingCopy = mapping;
                    View rootView = listenerRef.get();
                    View hostView = hostViewRef.get();

                    logCodelessEvent(mappingCopy, rootView, hostView);
                }
            } catch (Throwable t) {
                // Any failure, including one from the original listener, goes to CrashGuard
                // instead of the click dispatch.
                CrashGuard.handleThrowable(t, this);
            }

        }
    }

    /**
     * Item-click counterpart of the click wrapper. It captures the AdapterView's existing item
     * listener the same way.
     */
    public static class CodelessAdapterItemClickListener implements AdapterView.OnItemClickListener {

        public WeakReference<View> listenerRef;
        public WeakReference<AdapterView> hostViewRef;
        public AdapterView.OnItemClickListener originalListener;
        public CodelessEventBinding mapping;
        public boolean attached = false;

        public CodelessAdapterItemClickListener(
                final CodelessEventBinding mapping,
                final View rootView,
                final AdapterView hostView,
                final CodelessCallbackMarker marker) {
            if (mapping == null || rootView == null || hostView == null) {
                return;
            }

            this.originalListener = hostView.getOnItemClickListener();
            this.mapping = mapping;
            this.hostViewRef = new WeakReference<>(hostView);
            this.listenerRef = new WeakReference<>(rootView);
            this.attached = true;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // There is no CrashGuard check or catch on this path. An exception from the original
            // item listener reaches the caller, although logCodelessEvent catches its own
            // failures.
            if (null != originalListener) {
                originalListener.onItemClick(adapterView, view, i, l);
            }

            if (listenerRef.get() != null && hostViewRef.get() != null) {
                CodelessEventBinding mappingCopy = mapping;
                View rootView = listenerRef.get();
                View hostView = hostViewRef.get();

                logCodelessEvent(mappingCopy, rootView, hostView);
            }
        }
    }

    /**
     * Turns a binding plus its root and host views into a logged event. The caller's thread only
     * builds the parameters, and the logging call runs on the SDK executor.
     */
    public static void logCodelessEvent(final CodelessEventBinding mapping,
                                        final View rootView,
                                        final View hostView) {
        if (CrashGuard.isCrashing(CodelessEvents.class)) {
            return;
        }

        try {
            final String eventName = mapping.eventName;
            // Parameters are derived from the binding and both views.
            final Bundle parameters = TaskRunner.getParameters(mapping, rootView, hostView);
            // "_valueToSum" comes in as a string and is replaced, under the same key, with the
            // double that ValueParser makes of it.
            if (parameters.containsKey("_valueToSum")) {
                parameters.putDouble(
                        "_valueToSum",
                        ValueParser.parseValue(
                                parameters.getString("_valueToSum")));
            }
            // Marks every event sent from here as a codeless one.
            parameters.putString("_is_fb_codeless", "1");

            // eventName and parameters are final locals so the runnable can use them after this
            // method returns.
            FacebookSdk.getExecutor().execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The runnable checks CrashGuard for itself and catches its own
                            // failures, because it runs outside the outer try.
                            if (CrashGuard.isCrashing(this)) {
                                return;
                            }

                            try {
                                final com.facebook.appevents.k logger =
                                        com.facebook.appevents.k.b(FacebookSdk.getApplicationContext());

                                // The event name and the finished bundle are passed on together.
                                logger.a.d(eventName, parameters);
                            } catch (Throwable t) {
                                CrashGuard.handleThrowable(t, this);
                            }
                        }
                    });
        } catch (Throwable t) {
            CrashGuard.handleThrowable(t, CodelessEvents.class);
        }
    }
}
