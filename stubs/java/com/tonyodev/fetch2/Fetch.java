// Stand-in for Fetch2's com.tonyodev.fetch2.Fetch (Fetch2, not served): downloads for real through OkHttp (served), one
// at a time in the background, writing each to the file its request names; listeners hear of it on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public final class Fetch {
    private final OkHttpClient client;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Downloads live only in this map, so all of them are forgotten when the process ends; the
     * real Fetch keeps them in a database across restarts.
     */
    private final Map<Integer, Item> downloads = new ConcurrentHashMap<>();
    private final ArrayDeque<Runnable> toTell = new ArrayDeque<>();
    private boolean telling;

    public Fetch(OkHttpClient client) {
        this.client = client;
    }

    public void addListener(FetchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FetchListener listener) {
        listeners.remove(listener);
    }

    /**
     * Queues the request; func hears it was queued, error hears why not (the same request is already queued or
     * running). The download then starts in turn.
     */
    public void enqueue(Request request, Func<Request> func, Func<Error> error) {
        Item item = new Item(request);
        if (downloads.putIfAbsent(request.id, item) != null) {
            if (error != null) {
                main.post(() -> error.call(Error.REQUEST_NOT_SUCCESSFUL));
            }
            return;
        }
        Download queued = item.snapshot();
        tell(l -> l.onAdded(queued));
        tell(l -> l.onQueued(queued, false));
        if (func != null) {
            main.post(() -> func.call(request));
        }
        worker.execute(() -> run(item));
    }

    /** Forgets the download (stopping it if it runs); a file already written stays. */
    public void remove(int id) {
        Item item = downloads.remove(id);
        if (item != null) {
            item.removed = true;
            Call call = item.call;
            if (call != null) {
                call.cancel();
            }
            Download removed = item.snapshot();
            tell(l -> l.onRemoved(removed));
        }
    }

    private void run(Item item) {
        if (item.removed) {
            return;
        }
        File target = new File(item.request.file);
        // Bytes go to a side file that is deleted on any failure, so a retry starts from zero; the
        // real Fetch writes to the target file and can resume a partial download.
        File part = new File(target.getPath() + ".part");
        okhttp3.Request http = new okhttp3.Request.Builder().url(item.request.url).build();
        item.call = client.newCall(http);
        try (okhttp3.Response response = item.call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail(item, Error.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + response.code() + " for " + item.request.url));
                return;
            }
            item.total = body.contentLength();
            Download begun = item.snapshot();
            // This stub always reports one block and an empty block list, while the real Fetch can
            // split a download into several parallel blocks.
            tell(l -> l.onStarted(begun, Collections.<DownloadBlock>emptyList(), 1));
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                fail(item, Error.FILE_NOT_WRITTEN, new IOException("Cannot create " + dir));
                return;
            }
            long started = SystemClock.elapsedRealtime();
            int reported = -2;
            try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(part.toPath())) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    item.downloaded += n;
                    int progress = item.getProgress();
                    // Progress is told on every change of whole percent, not at the real Fetch's
                    // fixed reporting interval (two seconds by default).
                    if (progress != reported) {
                        reported = progress;
                        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - started);
                        long perSecond = item.downloaded * 1000 / elapsed;
                        long eta = item.total > 0 && perSecond > 0 ? (item.total - item.downloaded) * 1000 / perSecond : -1;
                        Download now = item.snapshot();
                        tell(l -> l.onProgress(now, eta, perSecond));
                    }
                }
            } catch (IOException e) {
                part.delete();
                fail(item, item.removed ? Error.UNKNOWN : Error.FILE_NOT_WRITTEN, e);
                return;
            }
            try {
                Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                part.delete();
                fail(item, Error.FILE_NOT_WRITTEN, e);
                return;
            }
            item.total = item.downloaded;
            Download done = item.snapshot();
            tell(l -> l.onCompleted(done));
        } catch (IOException e) {
            fail(item, Error.CONNECTION_FAILED, e);
        }
    }

    private void fail(Item item, Error error, Throwable throwable) {
        if (!item.removed) {
            Download failed = item.snapshot();
            tell(l -> l.onError(failed, error, throwable));
        }
    }

    private interface Event {
        void to(FetchListener listener);
    }

    private void tell(Event event) {
        Runnable told = () -> {
            for (FetchListener listener : listeners) {
                event.to(listener);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tellInTurn(told);
        } else {
            main.post(() -> tellInTurn(told));
        }
    }

    /**
     * On the main thread: an event raised while another is told (a removal by a listener that heard of the end) is
     * told right after it, before anything else runs there: every listener hears the end, and a request for the same
     * file queued later never hears the earlier one's removal.
     */
    private void tellInTurn(Runnable told) {
        toTell.add(told);
        if (telling) {
            return;
        }
        telling = true;
        try {
            for (Runnable next = toTell.poll(); next != null; next = toTell.poll()) {
                next.run();
            }
        } finally {
            telling = false;
        }
    }

    private static final class Item implements Download {
        final Request request;
        volatile Call call;
        volatile boolean removed;
        volatile long downloaded;
        volatile long total = -1;

        Item(Request request) {
            this.request = request;
        }

        @Override
        public int getId() {
            return request.id;
        }

        @Override
        public int getProgress() {
            if (total <= 0) {
                return -1;
            }
            return (int) Math.min(100, downloaded * 100 / total);
        }

        /** The download as it stands now, for listeners that hear of it later on the main thread. */
        Download snapshot() {
            final int id = getId();
            final int progress = getProgress();
            return new Download() {
                @Override
                public int getId() {
                    return id;
                }

                @Override
                public int getProgress() {
                    return progress;
                }
            };
        }
    }
}
