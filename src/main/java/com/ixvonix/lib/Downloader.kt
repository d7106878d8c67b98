package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Func
import okhttp3.OkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream

/**
 * Downloads a picture's resources (its content zip, or its finished image) into the task folder
 * through Fetch. A content zip (a file named *.zip) is unpacked into the folder it was saved in
 * before the listener hears of success. Listeners are called on the main thread.
 */
object Downloader {
    const val TAG = "Downloader"

    /**
     * Told about one download, by the key (task id) it was started with.
     */
    interface DownloadListener {
        fun onSuccess(key: String)

        fun onFailure(key: String, error: String, e: Throwable?)

        /** [progress] is the percentage downloaded, 0 to 100. */
        fun onProgress(key: String, progress: Int)
    }

    @JvmField
    val fetch = Fetch(OkHttpClient())

    /** Fetch request id to the task id it downloads for. */
    @JvmField
    val idToKey: MutableMap<Int, String> = ConcurrentHashMap()

    /** Fetch request id to its request. */
    @JvmField
    val idToInfo: MutableMap<Int, Request> = ConcurrentHashMap()

    /** Id of a download notification shown to the task id it tells of. */
    @JvmField
    val notificationTaskIds: MutableMap<Int, String> = ConcurrentHashMap()

    /** Runs the changes of those notifications, one after another. */
    @JvmField
    val notificationManager: ExecutorService = Executors.newSingleThreadExecutor()

    private val runningTaskIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    private val unzipper = Executors.newSingleThreadExecutor()

    private val main = Handler(Looper.getMainLooper())

    fun isTaskRunning(taskId: String): Boolean = runningTaskIds.contains(taskId)

    fun download(taskId: String, url: String, saveFile: String, listener: DownloadListener) {
        val request = Request(url, saveFile)
        // The same file already on its way (a task asked for again while it downloads) is not asked for twice: this
        // listener hears that download too.
        val onItsWay = idToInfo.put(request.id, request) != null
        runningTaskIds.add(taskId)
        fetch.addListener(DownloadEventListener(request, Unpacking(saveFile, listener)))
        if (onItsWay) return
        fetch.enqueue(request, EnqueueCallback(request, taskId), Func { error ->
            runningTaskIds.remove(taskId)
            listener.onFailure(taskId, error.name, null)
        })
    }

    /**
     * Passes the events on, unpacking a content zip (off the main thread) before success.
     */
    private class Unpacking(private val saveFile: String, private val listener: DownloadListener) : DownloadListener {
        override fun onSuccess(key: String) {
            if (!saveFile.endsWith(".zip")) {
                runningTaskIds.remove(key)
                listener.onSuccess(key)
                return
            }
            unzipper.execute {
                val error = try {
                    unzip(File(saveFile), File(saveFile).parentFile!!)
                    null
                } catch (e: IOException) {
                    Log.w(TAG, "unzip $key failed", e)
                    e
                }
                main.post {
                    runningTaskIds.remove(key)
                    if (error == null) listener.onSuccess(key) else listener.onFailure(key, error.toString(), error)
                }
            }
        }

        override fun onFailure(key: String, error: String, e: Throwable?) {
            runningTaskIds.remove(key)
            listener.onFailure(key, error, e)
        }

        override fun onProgress(key: String, progress: Int) {
            listener.onProgress(key, progress)
        }
    }

    /**
     * Unpacks every entry of [zip] into [dir]; entries under __MACOSX/ are skipped.
     */
    fun unzip(zip: File, dir: File) {
        ZipInputStream(zip.inputStream().buffered()).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                if (!entry.name.startsWith("__MACOSX/")) {
                    val file = File(dir, entry.name)
                    val root = dir.canonicalPath
                    val path = file.canonicalPath
                    if (path != root && !path.startsWith(root + File.separator)) {
                        throw IOException("Zip entry outside target folder: ${entry.name}")
                    }
                    if (entry.isDirectory) {
                        file.mkdirs()
                    } else {
                        file.parentFile?.mkdirs()
                        FileOutputStream(file).use { input.copyTo(it) }
                    }
                }
                input.closeEntry()
            }
        }
    }
}
