/*
 * Storage contract for connection tasks and their persisted pieces. It covers looking up,
 * inserting, updating and deleting pieces per task, tracking size and timestamps, and a count.
 * Closing it goes through Closeable.
 */
package com.ixvonix.lib;

import java.io.Closeable;

public interface TaskDao extends Closeable {
    void deletePieces(Iterable<PersistedPiece> iterable);

    Iterable<ConnectionTask> getAllTasks();

    Iterable<PersistedPiece> getPieces(ConnectionTask taskInfo);

    long getTaskSize(ConnectionTask taskInfo);

    boolean hasTask(ConnectionTask taskInfo);

    PersistedPiece insertPiece(ConnectionTask taskInfo, TaskPiece piece);

    int count();

    void updatePieces(Iterable<PersistedPiece> iterable);

    void updateTimestamp(ConnectionTask taskInfo, long timestamp);
}
