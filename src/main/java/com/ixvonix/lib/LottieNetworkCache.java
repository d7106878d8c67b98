/*
 * Stores network-loaded Lottie files in a lottie_network_cache folder under the app's cache
 * directory. A file name is built from the key with non-word characters stripped, prefixed with
 * lottie_cache_ and ending in the strategy's extension. A .temp marker goes before the extension
 * for files still being written. writeToCache streams the input into such a temp-named file.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.airbnb.lottie.network.FileExtension;

public class LottieNetworkCache {
    public final Context context;

    public LottieNetworkCache(Context context) {
        // Keeping the application context rather than the passed one avoids holding on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static String buildCacheKey(String str, FileExtension cacheStrategy, boolean z) {
        // Example: key anim-1.json with a .json extension and temp set gives
        // lottie_cache_anim1json.temp.json, because the dash and dot are removed.
        return StringUtils2.newBuilder("lottie_cache_").append(str.replaceAll("\\W+", "")).append(z ? ".temp" + cacheStrategy.extension : cacheStrategy.extension).toString();
    }

    public final File getCacheDir() {
        File file = new File(this.context.getCacheDir(), "lottie_network_cache");
        // A plain file sitting at the folder's path is deleted first, so that mkdirs can create
        // the directory there.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public File writeToCache(String str, InputStream inputStream, FileExtension cacheStrategy) throws IOException {
        String buildCacheKey = buildCacheKey(str, cacheStrategy, true);
        File file = new File(getCacheDir(), buildCacheKey);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                fileOutputStream.flush();
            } finally {
                // Both streams are closed even when a read or write throws; the output stream
                // closes before the input stream.
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
        // The returned file still has its .temp name.
        return file;
    }
}
