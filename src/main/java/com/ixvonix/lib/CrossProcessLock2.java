/*
 * Serializes work across processes through an exclusive lock on a named file in the app's files
 * directory. acquire opens that file, blocks until the lock is granted and returns a holder, and
 * release unlocks it and closes the channel. Callers must call release when they are done.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class CrossProcessLock2 {
    public final FileChannel channel;
    public final FileLock lock;

    public CrossProcessLock2(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    public void release() {
        try {
            lock.release();
            channel.close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public static CrossProcessLock2 acquire(Context context, String lockfileName) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File lockfile = new File(context.getFilesDir(), lockfileName);
            channel = new RandomAccessFile(lockfile, "rw").getChannel();
            // lock() blocks until no other process holds the file; OverlappingFileLockException is
            // thrown if this JVM already holds an overlapping lock on it.
            lock = channel.lock();
            return new CrossProcessLock2(channel, lock);
        } catch (IOException | OverlappingFileLockException | Error e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
        }
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException e) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
            }
        }
        return null;
    }
}
