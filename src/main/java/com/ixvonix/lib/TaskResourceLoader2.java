/*
 * Unpacks the bundled tasks.zip asset into the task storage root and keeps the names of the
 * extracted directories as a static list of task IDs. loadTaskIds runs the extraction on RxJava's
 * single-thread scheduler and reports back on the main thread. containsTaskId checks an ID against
 * the list. The static loading flag and the list are shared by every caller. A call made while a
 * load is running, or once the list holds 24 IDs, skips the work and reports the current list at
 * once.
 */
package com.ixvonix.lib;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class TaskResourceLoader2 {
    public static final TaskResourceLoader2 instance = null;
    /**
     * Set when a load starts and cleared in both outcome callbacks, so a call made in between does
     * not start a second extraction.
     */
    public static boolean loading;
    /**
     * Filled only by a successful load, which replaces its earlier contents; containsTaskId reads
     * it.
     */
    public static final List<String> taskIds = new ArrayList<>();

    public static final void loadTaskIds(final Context context, final LoadCallback loadCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        List<String> list = taskIds;
        // A load starts only when the list size is not exactly 24 and no load is running. For
        // example, an empty list on the first call triggers a load, while a list of 24 is reported
        // as it is.
        if (list.size() != 24 && !loading) {
            loading = true;
            SingleOnSubscribe<List<String>> creator = new SingleOnSubscribe<List<String>>() {
                @Override
                public void subscribe(SingleEmitter<List<String>> singleEmitter) {
                    Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
                    String rootPath = PaintingTaskStorage.getRootPath(context);
                    Pair pair = null;
                    ArrayList<String> arrayList = new ArrayList<>();
                    try {
                        InputStream open = context.getAssets().open("tasks.zip");
                        ZipInputStream zipInputStream = new ZipInputStream(open);
                        // One 1024-byte buffer is reused to copy every file entry.
                        byte[] bArr = new byte[1024];
                        while (true) {
                            ZipEntry nextEntry = zipInputStream.getNextEntry();
                            if (nextEntry == null) {
                                break;
                            }
                            String name = nextEntry.getName();
                            // drop the first five characters of the entry path
                            String substring = (name.startsWith("__MACOSX/") || name.length() <= 5) ? name : name.substring(5);
                            // macOS metadata entries are skipped whether or not the prefix was
                            // stripped.
                            if (substring.startsWith("__MACOSX/")) {
                                zipInputStream.closeEntry();
                            } else if (nextEntry.isDirectory()) {
                                File file = new File(rootPath + substring);
                                if (!file.exists() || !file.isDirectory()) {
                                    file.mkdirs();
                                }
                                arrayList.add(file.getName());
                                zipInputStream.closeEntry();
                            } else if (new File(rootPath + substring).exists()) {
                                zipInputStream.closeEntry();
                            } else {
                                // A new file is written in chunks of up to 1024 bytes until read
                                // returns -1 at the end of the entry.
                                FileOutputStream fileOutputStream = new FileOutputStream(rootPath + substring);
                                while (true) {
                                    int read = zipInputStream.read(bArr);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(bArr, 0, read);
                                }
                                fileOutputStream.close();
                                zipInputStream.closeEntry();
                            }
                        }
                        zipInputStream.close();
                        pair = new Pair(arrayList, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        pair = new Pair(null, e);
                    }
                    Throwable th = (Throwable) pair.second;
                    if (th != null) {
                        // tryOnError does not route the error to the global handler when the
                        // subscriber is gone.
                        singleEmitter.tryOnError(th);
                        return;
                    }
                    List<String> list = (List<String>) pair.first;
                    // An archive with no directory entries counts as a failure rather than an
                    // empty success.
                    boolean isEmpty = list == null || list.isEmpty();
                    if (!isEmpty) {
                        singleEmitter.onSuccess(list);
                    } else {
                        singleEmitter.tryOnError(new Exception("task resource list is empty"));
                    }
                }
            };
            // Extraction runs on RxJava's shared single thread. Both outcome callbacks run on the
            // Android main thread, where the static state is updated.
            Single.create(creator).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<String>>() {
                @Override
                public void onError(Throwable th) {
                    Intrinsics.checkNotNullParameter(th, "e");
                    th.toString();
                    TaskResourceLoader2 taskResourceLoader2 = TaskResourceLoader2.instance;
                    // loading is cleared before the callback runs, so the callback itself can
                    // start a new load.
                    TaskResourceLoader2.loading = false;
                    LoadCallback callback = loadCallback;
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onSuccess(List<String> list) {
                    Intrinsics.checkNotNullParameter(list, "list");
                    TaskResourceLoader2 taskResourceLoader2 = TaskResourceLoader2.instance;
                    List taskIdList = TaskResourceLoader2.taskIds;
                    // The list is replaced rather than appended to, so a reload does not duplicate
                    // IDs.
                    taskIdList.clear();
                    taskIdList.addAll(list);
                    TaskResourceLoader2.loading = false;
                    LoadCallback callback = loadCallback;
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    Intrinsics.checkNotNullParameter(disposable, "d");
                }
            });
        } else if (loadCallback != null) {
            loadCallback.onSuccess(list);
        }
    }

    /**
     * An empty ID never matches. Any other ID is compared by a linear scan over the current list,
     * which stays empty until a load succeeds.
     */
    public static final boolean containsTaskId(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        if (!(str.length() == 0)) {
            for (String taskId : taskIds) {
                if (Intrinsics.areEqual((Object) taskId, (Object) str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Callbacks for loadTaskIds. onSuccess also fires immediately with the current list when a
     * load is skipped, and onError carries no cause.
     */
    public interface LoadCallback {
        void onError();

        void onSuccess(List<String> list);
    }
}
