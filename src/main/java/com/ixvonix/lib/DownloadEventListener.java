/*
 * Turns Fetch download events for one request into calls on a Downloader.DownloadListener keyed by
 * a string. The key comes from Downloader.idToKey, and completion, error and progress events
 * become onSuccess, onFailure and onProgress. Cancelled, completed, deleted and failed downloads
 * are removed from Downloader.fetch. Only onRemoved clears the idToKey and idToInfo entries for
 * the id and detaches this listener from fetch. The key must be in idToKey before those events
 * arrive, or the listener gets no callback for them.
 */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for a single request. Every callback acts only when the download id equals request.id,
 * and events for any other download are ignored.
 */
public final class DownloadEventListener implements FetchListener {
    /**
     * Only its id is read here, as the filter for each callback.
     */
    public final Request request;
    /**
     * Gets results by the string key from Downloader.idToKey, never by the numeric download id.
     */
    public final Downloader.DownloadListener listener;

    public DownloadEventListener(Request request, Downloader.DownloadListener downloadListener) {
        this.request = request;
        this.listener = downloadListener;
    }

    @Override
    public void onAdded(Download download) {
        Intrinsics.checkNotNullParameter(download, "download");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            StringBuilder message = StringUtils2.builderOf("onAdded id: ");
            message.append(download.getId());
            message.append("  ");
            message.append(this.listener);
        }
    }

    @Override
    public void onCancelled(Download download) {
        Intrinsics.checkNotNullParameter(download, "download");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            StringBuilder message = StringUtils2.builderOf("onCancelled id: ");
            message.append(download.getId());
            message.append("  ");
            message.append(this.listener);
            // No listener callback is made for a cancel; the download is only removed from Fetch,
            // and map cleanup is left to onRemoved.
            Downloader.fetch.remove(download.getId());
        }
    }

    @Override
    public void onCompleted(Download download) {
        Intrinsics.checkNotNullParameter(download, "download");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            StringBuilder message = StringUtils2.builderOf("onCompleted id: ");
            message.append(download.getId());
            message.append(' ');
            message.append(this.listener);
            // If no key is mapped, onSuccess is skipped, but the download is still removed from
            // Fetch below.
            String key = Downloader.idToKey.get(Integer.valueOf(download.getId()));
            if (key != null) {
                this.listener.onSuccess(key);
            }
            // Removal comes after onSuccess, so it is not requested until the listener has
            // returned.
            Downloader.fetch.remove(download.getId());
        }
    }

    @Override
    public void onDeleted(Download download) {
        Intrinsics.checkNotNullParameter(download, "download");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            StringBuilder message = StringUtils2.builderOf("onDeleted id: ");
            message.append(download.getId());
            message.append("  ");
            message.append(this.listener);
            // Handled like a cancel: no listener call, only removal from Fetch.
            Downloader.fetch.remove(download.getId());
        }
    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int i) {
        Intrinsics.checkNotNullParameter(download, "download");
        Intrinsics.checkNotNullParameter(downloadBlock, "downloadBlock");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            StringBuilder message = StringUtils2.builderOf("onDownloadBlockUpdated id: ");
            message.append(download.getId());
            message.append("  ");
            message.append(this.listener);
        }
    }

    @Override
    public void onError(Download download, Error error, Throwable th) {
        Intrinsics.checkNotNullParameter(download, "download");
        Intrinsics.checkNotNullParameter(error, "error");
        // th is not null-checked here and is passed to onFailure as it is.
        if (download.getId() == this.request.id) {
            Downloader downloader = Downloader.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append(error.name());
            sb.append('(');
            // The description is the error's name followed by its code in parentheses, built as
            // name, '(', code, ')'.
            String description = StringUtils2.appendAndBuild(sb, error.getValue(), ')');
            String tag = Downloader.TAG;
            StringBuilder message = StringUtils2.builderOf("onError id: ");
            message.append(download.getId());
            message.append(", error ");
            message.append(description);
            message.append("  ");
            message.append(this.listener);
            // With no key mapped, onFailure is skipped, but removal from Fetch still happens.
            String key = Downloader.idToKey.get(Integer.valueOf(download.getId()));
            if (key != null) {
                this.listener.onFailure(key, description, th);
            }
            Downloader.fetch.remove(download.getId());
        }
    }

    @Override
    public void onPaused(Download download) {
        Intrinsics.checkNotNullParameter(download, "download");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            Intrinsics.stringPlus("onPaused id: ", download.getId());
        }
    }

    @Override
    public void onProgress(Download download, long j, long j2) {
        Intrinsics.checkNotNullParameter(download, "download");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            StringBuilder message = StringUtils2.builderOf("onProgress progress: ");
            message.append(download.getProgress());
            // The eta and speed values j and j2 only go into the message; the listener gets just
            // the key and download.getProgress().
            message.append(", etaInMilliSeconds ");
            message.append(j);
            message.append(", downloadedBytesPerSecond ");
            message.append(j2);
            message.append(' ');
            message.append(this.listener);
            String key = Downloader.idToKey.get(Integer.valueOf(download.getId()));
            if (key != null) {
                // Progress is not final, so unlike completion and error nothing is removed here.
                this.listener.onProgress(key, download.getProgress());
            }
        }
    }

    /**
     * Queued, like paused, resumed, started, waiting-network and block updates, does nothing
     * beyond the id check.
     */
    @Override
    public void onQueued(Download download, boolean z) {
        Intrinsics.checkNotNullParameter(download, "download");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            StringBuilder message = StringUtils2.builderOf("onQueued id: ");
            message.append(download.getId());
            message.append("  ");
            message.append(this.listener);
        }
    }

    @Override
    public void onRemoved(Download download) {
        Intrinsics.checkNotNullParameter(download, "download");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            StringBuilder message = StringUtils2.builderOf("onRemoved id: ");
            message.append(download.getId());
            message.append("  ");
            message.append(this.listener);
            // Until this event arrives, the map entries for this id stay in place and this
            // listener stays attached to fetch.
            Downloader.idToKey.remove(Integer.valueOf(download.getId()));
            Downloader.idToInfo.remove(Integer.valueOf(download.getId()));
            // After detaching, this listener gets no more Fetch events of any kind.
            Downloader.fetch.removeListener(this);
        }
    }

    @Override
    public void onResumed(Download download) {
        Intrinsics.checkNotNullParameter(download, "download");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            Intrinsics.stringPlus("onResumed id: ", download.getId());
        }
    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> list, int i) {
        Intrinsics.checkNotNullParameter(download, "download");
        Intrinsics.checkNotNullParameter(list, "downloadBlocks");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            Intrinsics.stringPlus("onStarted id: ", download.getId());
        }
    }

    @Override
    public void onWaitingNetwork(Download download) {
        Intrinsics.checkNotNullParameter(download, "download");
        if (download.getId() == this.request.id) {
            String tag = Downloader.TAG;
            StringBuilder message = StringUtils2.builderOf("onWaitingNetwork id: ");
            message.append(download.getId());
            message.append("  ");
            message.append(this.listener);
        }
    }
}
