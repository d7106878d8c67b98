/*
 * A TransactionRunner work unit that reports whether the uploader's event store still has pending
 * events for the given ConnectionTask.
 */
package com.ixvonix.lib;

public final class RepositoryCall implements TransactionRunner.Work<Object> {
    public final EventUploader store;
    public final ConnectionTask request;

    @Override
    public final Object execute() {
        EventUploader uploader = this.store;
        ConnectionTask task = this.request;
        return uploader.eventStore.hasPendingEventsFor(task);
    }

    public RepositoryCall(EventUploader uploader, ConnectionTask task) {
        this.store = uploader;
        this.request = task;
    }
}
