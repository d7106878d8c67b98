/*
 * Sends one batch of stored events for a backend connection and settles the outcome. uploadBatch
 * looks up the backend by the task's name and loads the task's events inside a transaction. It
 * then builds a request from their payloads plus the task's extras, and passes the response,
 * events, task and attempt number to a second transaction for handling.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class EventUploader {

    public final Context context;
    public final ValueLookup backendRegistry;
    public final TaskDao eventStore;
    public final WorkScheduler workScheduler;
    public final Executor executor;
    public final TransactionRunner transactionRunner;
    public final TimeProvider clock;

    public EventUploader(
            Context context,
            ValueLookup backendRegistry,
            TaskDao eventStore,
            WorkScheduler workScheduler,
            Executor executor,
            TransactionRunner synchronizationGuard,
            TimeProvider clock) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.executor = executor;
        this.transactionRunner = synchronizationGuard;
        this.clock = clock;
    }

    public void uploadBatch(final ConnectionTask task, final int attempt) {
        RequestProcessor backend =
                backendRegistry.get(task.getBackendName());

        Iterable<PersistedEvent> events =
                (Iterable<PersistedEvent>) transactionRunner.runInTransaction(new RepositoryCall(this, task));

        // An empty batch returns before any backend call and before the response transaction, so
        // nothing is written.
        if (!events.iterator().hasNext()) {
            return;
        }

        final BackendResponse response;
        // When no backend is registered under the task's name, a fatal-error response takes its
        // place, so the batch still passes through the response handling below.
        if (backend == null) {
            StringUtils.logWarning(
                    "Uploader",
                    "Unknown backend for %s, deleting event batch for it...",
                    task);
            response = BackendResponse.fatalError();
        } else {
            ArrayList eventPayloads = new ArrayList<>();
            for (PersistedEvent event : events) {
                eventPayloads.add(event.getEvent());
            }
            byte[] extras = task.getExtras();
            if (1 == 0) {
                throw new IllegalStateException(StringHelper.concat("Missing required properties:", ""));
            }
            response = backend.process(new BackendRequest(eventPayloads, extras, null));
        }

        // The backend call sits between the load transaction and this one, inside neither.
        transactionRunner.runInTransaction(new ResponseHandlingCall(this, response, events, task, attempt));
    }
}
