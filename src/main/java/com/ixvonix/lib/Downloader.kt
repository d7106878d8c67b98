package com.ixvonix.lib

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.zip.ZipInputStream

/**
 * Downloads a picture's resources (its content zip, or its finished image) into the task folder.
 * It hands the transfer to OkHttp. A content zip (a file named *.zip) is unpacked into the folder
 * it was saved in before the listener hears of success.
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

    private val client: OkHttpClient by lazy { OkHttpClient() }

    private val runningTaskIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun isTaskRunning(taskId: String): Boolean = runningTaskIds.contains(taskId)

    fun download(taskId: String, url: String, saveFile: String, listener: DownloadListener) {
        runningTaskIds.add(taskId)
        client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "download $taskId failed", e)
                runningTaskIds.remove(taskId)
                listener.onFailure(taskId, e.toString(), e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (!it.isSuccessful) {
                            throw IOException("HTTP ${it.code()} for $url")
                        }
                        save(taskId, it, File(saveFile), listener)
                    }
                    if (saveFile.endsWith(".zip")) {
                        unzip(File(saveFile), File(saveFile).parentFile!!)
                    }
                } catch (e: IOException) {
                    Log.w(TAG, "download $taskId failed", e)
                    runningTaskIds.remove(taskId)
                    listener.onFailure(taskId, e.toString(), e)
                    return
                }
                runningTaskIds.remove(taskId)
                listener.onSuccess(taskId)
            }
        })
    }

    /**
     * Writes the body to a temporary file beside the target and renames it, so a broken transfer
     * never leaves a partial file under the real name.
     */
    private fun save(taskId: String, response: Response, target: File, listener: DownloadListener) {
        val body = response.body() ?: throw IOException("Empty body")
        target.parentFile?.mkdirs()
        val tmp = File(target.path + ".tmp")
        val total = body.contentLength()
        var done = 0L
        var reported = -1
        body.byteStream().use { input ->
            FileOutputStream(tmp).use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    done += read
                    if (total > 0) {
                        val percent = (done * 100 / total).toInt()
                        if (percent != reported) {
                            reported = percent
                            listener.onProgress(taskId, percent)
                        }
                    }
                }
            }
        }
        if (target.exists()) {
            target.delete()
        }
        if (!tmp.renameTo(target)) {
            throw IOException("Cannot rename $tmp")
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
