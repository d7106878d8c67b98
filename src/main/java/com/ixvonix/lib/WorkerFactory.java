package com.ixvonix.lib;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

/**
 * A Factory for {@link ListenableWorker}s; you can extend this class to create instances of
 * ListenableWorkers.
 */
public abstract class WorkerFactory {

    /**
     * Create a new instance of the Worker.
     *
     * @param appContext   The application {@link Context}
     * @param workerClassName The fully-qualified class name of the Worker
     * @return New instance of the Worker, or null if it could not be created
     */
    public final
    ListenableWorker createWorker(Context appContext,
                                  String workerClassName,
                                  WorkerParameters workerParameters) {

        // evaluate and create the WorkerClass
        Class<? extends ListenableWorker> clazz;
        try {
            // asSubclass throws ClassCastException for a class that is not a ListenableWorker;
            // that is not caught here and reaches the caller.
            clazz = Class
                    .forName(workerClassName)
                    .asSubclass(ListenableWorker.class);
        } catch (ClassNotFoundException e) {
            // An unknown class name is logged and yields null rather than an exception.
            Logger2.getLogger().warn(TAG, StringUtils2.concat(
                    "Class not found: ",
                    workerClassName));
            return null;
        }

        // create the actual listenable worker
        try {
            // The worker needs a (Context, WorkerParameters) constructor; failing to find or call
            // it, or an exception from the constructor, is logged and yields null.
            Constructor constructor = clazz.getDeclaredConstructor(Context.class, WorkerParameters.class);
            return (ListenableWorker) constructor.newInstance(appContext, workerParameters);
        } catch (Exception e) {
            Logger2.getLogger().warn(TAG,
                    StringUtils2.concat("Could not instantiate ", workerClassName), e);
            return null;
        }
    }

    public static final String TAG = Logger2.createTag("WorkerFactory");
}
