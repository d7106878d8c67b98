/*
 * Contract for a runnable download task that can be paused, switched to automatic retry, report
 * its Download and accept a FetchCallbacks observer. FetchCallbacks names the events such a task
 * reports: start with its blocks, block and progress updates, completion, deletion and errors. It
 * also provides a factory for fresh DownloadInfo objects.
 */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public interface FetchListener extends Runnable {

    void setPaused(boolean paused);

    void setAutoRetry(boolean autoRetry);

    void addListener(FetchCallbacks listener);

    Download getDownload();


    interface FetchCallbacks {
        void onDeleted(Download download);

        void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

        void onError(Download download, DownloadError error, Throwable throwable);

        void onCompleted(Download download);

        void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks);

        void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks);

        DownloadInfo newDownloadInfo();
    }
}
