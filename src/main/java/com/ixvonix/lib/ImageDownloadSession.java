/*
 * Holds the URL of one image download, the task for the downloaded bitmap and the open stream, and
 * closes that stream on close.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.internal.firebase_messaging.zzk;
import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.io.InputStream;
import java.net.URL;

public final class ImageDownloadSession implements Closeable {
    public final URL url;

    public Task<Bitmap> imageTask;
    /**
     * Volatile, so a stream set on one thread is seen by close on another.
     */
    public volatile InputStream imageStream;

    public ImageDownloadSession(URL url) {
        this.url = url;
    }

    @Override
    public final void close() {
        // The stream is handed to zzk.zza. A NullPointerException from that call is logged rather
        // than thrown.
        try {
            zzk.zza(this.imageStream);
        } catch (NullPointerException e) {
            Log.e("FirebaseMessaging", "Failed to close the image download stream.", e);
        }
    }
}
