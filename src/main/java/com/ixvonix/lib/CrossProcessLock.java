/*
 * Pairs a lock file named after the given name with ".lck" appended, inside the given directory,
 * with an in-process lock. Instances whose lock files resolve to the same absolute path share one
 * ReentrantLock through the static LOCKS map. release closes any open file channel and then
 * unlocks that shared lock.
 */
package com.ixvonix.lib;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CrossProcessLock {
    /**
     * Maps a lock file's absolute path to its shared lock. Entries are never removed here, and all
     * access is synchronized on the map because HashMap is not thread-safe.
     */
    public static final Map<String, Lock> LOCKS = new HashMap();
    public final boolean exclusive;
    public FileChannel channel;
    public final File lockFile;

    public final Lock lock;

    public CrossProcessLock(String str, File file, boolean z) {
        this.lockFile = new File(file, StringUtils2.concat(str, ".lck"));
        String absolutePath = this.lockFile.getAbsolutePath();
        Map<String, Lock> map = LOCKS;
        // The lookup and insert happen under one monitor, so two threads constructing for the same
        // path get the same Lock.
        synchronized (map) {
            Lock futuresToCallbackTemplate = map.get(absolutePath);
            if (futuresToCallbackTemplate == null) {
                futuresToCallbackTemplate = new ReentrantLock();
                map.put(absolutePath, futuresToCallbackTemplate);
            }
            this.lock = futuresToCallbackTemplate;
        }
        this.exclusive = z;
    }

    public void release() {
        FileChannel fileChannel = this.channel;
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (IOException unused) {
            }
        }
        // ReentrantLock.unlock throws IllegalMonitorStateException if the current thread does not
        // hold the lock.
        this.lock.unlock();
    }
}
