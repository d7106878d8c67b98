package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import java.util.List;

/**
 * Declares a fluent download queue over fetch2 Request and Download types: each setter, enqueue
 * and remove return the queue for chaining, and enqueue reports through separate success and error
 * callbacks.
 */
public interface DownloadQueue {

    DownloadQueue setProgressListener(DownloadListener listener);

    DownloadQueue setErrorListener(DownloadListener listener);

    DownloadQueue setListCallback(ResultCallback<List<Download>> callback);

    DownloadQueue setConcurrency(int concurrency);

    DownloadQueue setPriority(int priority);

    DownloadQueue enqueue(Request request,
                          ResultCallback<Request> onSuccess,
                          ResultCallback<DownloadError> onError);

    DownloadQueue remove(int downloadId);
}
