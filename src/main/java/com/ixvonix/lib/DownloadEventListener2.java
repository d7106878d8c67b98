/*
 * Download callbacks for grouped downloads, added on top of those inherited from
 * DownloadEventListener. Each event carries the group id, the affected Download and a
 * FetchGroupHandle, so one implementation can serve several groups and tell their events apart.
 * Each lifecycle event has its own method, from added and queued through progress, pause, resume
 * and network waits to completion, error, cancellation, removal and deletion.
 */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * interface to hold call backs for download or group queue.
 */
public interface DownloadEventListener2 extends DownloadEventListener {

    void onQueued(int groupId, Download download, FetchGroupHandle fetchGroupHandle);

    void onCompleted(int groupId, Download download, FetchGroupHandle fetchGroupHandle);

    void onAdded(int groupId, Download download, FetchGroupHandle fetchGroupHandle);

    void onCancelled(int groupId, Download download, FetchGroupHandle fetchGroupHandle);

    /**
     * Carries the estimated time left in milliseconds and the current rate in bytes per second
     * alongside the download.
     */
    void onProgress(
            int groupId,
            Download download,
            long etaInMilliSeconds,
            long downloadedBytesPerSecond,
            FetchGroupHandle fetchGroupHandle);

    /**
     * Passes a list of blocks in one call, together with totalBlocks.
     */
    void onBlocksUpdated(
            int groupId,
            Download download,
            List<? extends DownloadBlock> downloadBlocks,
            int totalBlocks,
            FetchGroupHandle fetchGroupHandle);

    void onPaused(int groupId, Download download, FetchGroupHandle fetchGroupHandle);

    /**
     * Passes both the library's error value and a Throwable for the failure.
     */
    void onError(
            int groupId,
            Download download,
            FetchError error,
            Throwable throwable,
            FetchGroupHandle fetchGroupHandle);

    void onRemoved(int groupId, Download download, FetchGroupHandle fetchGroupHandle);

    void onWaitingForNetwork(
            int groupId,
            Download download,
            boolean isDownloadBlocks,
            FetchGroupHandle fetchGroupHandle);

    void onResumed(int groupId, Download download, FetchGroupHandle fetchGroupHandle);

    /**
     * Single-block form of onBlocksUpdated, also carrying totalBlocks.
     */
    void onBlockUpdated(
            int groupId,
            Download download,
            DownloadBlock downloadBlock,
            int totalBlocks,
            FetchGroupHandle fetchGroupHandle);

    void onDeleted(int groupId, Download download, FetchGroupHandle fetchGroupHandle);
}
