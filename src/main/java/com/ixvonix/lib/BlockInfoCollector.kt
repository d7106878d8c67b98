/*
 * Builds a freeze report each time a timing is delivered to onMessageTimed. It gathers the stack
 * samples taken inside the timed window, app version, device and process facts, memory figures and
 * CPU load into a new BlockInfo. It then renders those values as "key = value" lines into
 * BlockInfo's header, timing, cpu and stack builders. The finished report goes to each interceptor
 * registered in CrashState. The state it shares lives in CrashState, StackSampler.samples,
 * ProcessUtils.processName and PerformanceUtils.totalMemory, and it reads each sample map while
 * holding that map's own lock.
 */
package com.ixvonix.lib

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList

class BlockInfoCollector(val context: LocalService) : TimingListener {

    /**
     * start/end are the wall-clock bounds and threadStart/threadEnd the thread-clock bounds of one
     * timed message; only their differences and formatted forms reach the report.
     */
    override fun onMessageTimed(start: Long, end: Long, threadStart: Long, threadEnd: Long) {
        val cs = CrashState
        // Samples are collected only when a stack sampler is installed; otherwise stack stays null
        // and no stack section is written.
        val samples: ArrayList<String>? = if (cs.stackSampler != null) {
            val list = ArrayList<String>()
            val samplesMap = StackSampler.samples
            synchronized(samplesMap) {
                for (t in samplesMap.keys) {
                    // The bounds are strict: with start 1000 and end 1500, a sample keyed 1200 is
                    // kept, while ones keyed 1000 or 1500 are not.
                    if (start < t && t < end) {
                        list.add(BlockInfo.format.format(t) + "\r\n\r\n" + StackSampler.samples[t])
                    }
                }
            }
            list
        } else {
            null
        }
        val blockInfo = BlockInfo()
        LocalService.ensureInitialized()
        val appContext = LocalService.appContext
        // The version lookup runs only while versionName is empty; any Throwable, such as a
        // missing package or null context, is logged and leaves both version fields as they were.
        if (TextUtils.isEmpty(blockInfo.versionName)) {
            try {
                val packageManager: PackageManager? = appContext?.packageManager
                val packageInfo: PackageInfo? = if (appContext != null && packageManager != null) {
                    packageManager.getPackageInfo(appContext.packageName, 0)
                } else {
                    null
                }
                if (packageInfo != null) {
                    blockInfo.versionCode = packageInfo.versionCode
                    blockInfo.versionName = packageInfo.versionName
                }
            } catch (e: Throwable) {
                Log.e("BlockInfo", "newInstance: ", e)
            }
        }
        blockInfo.cpuCore = BlockInfo.CPU_CORE
        blockInfo.model = BlockInfo.MODEL
        blockInfo.apiLevel = BlockInfo.API_LEVEL
        blockInfo.qua = BlockInfo.QUA
        LocalService.ensureInitialized()
        blockInfo.uid = "uid"
        // process name is resolved once and cached
        blockInfo.process = ProcessUtils.processName ?: synchronized(ProcessUtils.lock) {
            // The check is repeated under the lock, so threads that passed the outer null check
            // together read the name once; if appContext is null the name stays null and is tried
            // again on the next call.
            if (ProcessUtils.processName != null) {
                ProcessUtils.processName
            } else {
                LocalService.ensureInitialized()
                ProcessUtils.processName = LocalService.appContext?.let { ProcessUtils.readProcessName(it) }
                ProcessUtils.processName
            }
        }
        LocalService.ensureInitialized()
        blockInfo.network = "unknown"
        LocalService.ensureInitialized()
        val manager = LocalService.appContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        // totalMem and availMem are in bytes, so dividing by 1024 gives kilobytes; the total is
        // kept in PerformanceUtils and so outlives this call.
        PerformanceUtils.totalMemory = info.totalMem / 1024
        blockInfo.freeMemory = (info.availMem / 1024).toString()
        // fall back to /proc/meminfo when the total memory is not reported
        if (PerformanceUtils.totalMemory == 0L && Build.VERSION.SDK_INT < 26) {
            var memory = -1L
            var reader: FileReader? = null
            try {
                reader = FileReader("/proc/meminfo")
                val bufferedReader = BufferedReader(reader, 8192)
                // The first line of /proc/meminfo splits on whitespace, for example "MemTotal:
                // 3951808 kB" gives parts[1] = "3951808", read as kilobytes to match the figure
                // above.
                val parts = Regex("\\s+").split(bufferedReader.readLine(), 0).toTypedArray()
                memory = Integer.valueOf(parts[1]).toLong()
                bufferedReader.close()
            } catch (e: IOException) {
                Log.e("PerformanceUtils", "getTotalMemory exception = ", e)
            } finally {
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e: IOException) {
                        Log.e("PerformanceUtils", "close localFileReader exception = ", e)
                    }
                }
            }
            // memory stays -1 when the file cannot be read, so the report then shows a total of
            // -1.
            PerformanceUtils.totalMemory = memory
        }
        blockInfo.totalMemory = PerformanceUtils.totalMemory.toString()
        blockInfo.time = end - start
        blockInfo.threadTime = threadEnd - threadStart
        blockInfo.timeStart = BlockInfo.format.format(start)
        blockInfo.timeEnd = BlockInfo.format.format(end)
        // CPU is judged busy only when the freeze outlasts one sample interval: within the window
        // start ± interval, two successive samples more than busyThreshold apart give true. With
        // interval 300 and start 1000, samples at 800 and 1200 and threshold 300 differ by 400, so
        // the result is true.
        blockInfo.cpuBusy = cs.cpuSampler?.let {
            val cc = it
            var lastOverLoadTime = 0L
            val duration = blockInfo.time
            if (duration > cc.sampleInterval()) {
                val s = start - cc.sampleInterval()
                val e = cc.sampleInterval() + start
                synchronized(cc.map) {
                    for (p in cc.map) {
                        val loadTime = p.key
                        if (s < loadTime && loadTime < e) {
                            if (lastOverLoadTime != 0L && loadTime - lastOverLoadTime > cc.busyThreshold) {
                                return@let true
                            }
                            lastOverLoadTime = loadTime
                        }
                    }
                }
            }
            false
        } ?: false
        // Unlike cpuBusy, the rate text lists every entry of the sampler map, one "time burst"
        // line each, not only those near the freeze; with no sampler it is empty.
        blockInfo.cpuRate = cs.cpuSampler?.let {
            val cc = it
            val sb = StringBuilder()
            synchronized(cc.map) {
                for (p in cc.map) {
                    val loadTime = p.key
                    val burst = p.value
                    sb.append(BlockInfo.format.format(loadTime))
                        .append(' ').append(burst).append("\r\n")
                }
            }
            sb.toString()
        } ?: ""
        blockInfo.stack = samples
        cs.stackSampler?.stackTraceElements()
        // Each section appends CRLF-terminated lines to its own builder, so one BlockInfo must not
        // be passed through here twice.
        blockInfo.header.append("qua").append(" = ").append(blockInfo.qua).append("\r\n")
        blockInfo.header.append("versionName").append(" = ").append(blockInfo.versionName).append("\r\n")
        blockInfo.header.append("versionCode").append(" = ").append(blockInfo.versionCode).append("\r\n")
        blockInfo.header.append("uid").append(" = ").append(blockInfo.uid).append("\r\n")
        blockInfo.header.append("network").append(" = ").append(blockInfo.network).append("\r\n")
        blockInfo.header.append("model").append(" = ").append(blockInfo.model).append("\r\n")
        blockInfo.header.append("api-level").append(" = ").append(blockInfo.apiLevel).append("\r\n")
        blockInfo.header.append("cpu-core").append(" = ").append(blockInfo.cpuCore).append("\r\n")
        blockInfo.header.append("process").append(" = ").append(blockInfo.process).append("\r\n")
        blockInfo.header.append("freeMemory").append(" = ").append(blockInfo.freeMemory).append("\r\n")
        blockInfo.header.append("totalMemory").append(" = ").append(blockInfo.totalMemory).append("\r\n")
        blockInfo.timing.append("time").append(" = ").append(blockInfo.time).append("\r\n")
        blockInfo.timing.append("thread-time").append(" = ").append(blockInfo.threadTime).append("\r\n")
        blockInfo.timing.append("time-start").append(" = ").append(blockInfo.timeStart).append("\r\n")
        blockInfo.timing.append("time-end").append(" = ").append(blockInfo.timeEnd).append("\r\n")
        blockInfo.cpu.append("cpu-busy").append(" = ").append(blockInfo.cpuBusy).append("\r\n")
        blockInfo.cpu.append("cpu-rate").append(" = ").append(blockInfo.cpuRate).append("\r\n")
        // The stack section is written only for a non-null, non-empty sample list, each sample
        // followed by CRLF after the "stack = " prefix.
        blockInfo.stack?.let {
            val stack = it
            if (stack.isNotEmpty()) {
                val sb = StringBuilder()
                stack.forEach { s -> sb.append(s).append("\r\n") }
                blockInfo.stackText.append("stack").append(" = ").append(sb.toString()).append("\r\n")
            }
        }
        // Interceptors run in list order on the calling thread and receive appContext, which may
        // be null.
        if (CrashState.interceptors.size > 0) {
            for (interceptor in CrashState.interceptors) {
                interceptor.onBlock(LocalService.appContext, blockInfo)
            }
        }
    }
}
