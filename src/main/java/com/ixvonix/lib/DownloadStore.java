package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;

import java.io.Closeable;

/**
 * Declares a closeable store that answers membership, activity and completion queries about
 * downloads, by object or id.
 */
public interface DownloadStore extends Closeable {

    boolean containsDownload(Download download);

    boolean isDownloadActive(int downloadId);

    boolean isCompleted(int downloadId);

    boolean isEmpty();

    void clear();
}
