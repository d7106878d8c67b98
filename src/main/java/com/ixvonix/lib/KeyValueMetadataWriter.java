/*
 * Callable that writes a key/value map as one JSON object to the current session's keys file under
 * the app's files directory, overwriting earlier content. Failures while building or writing the
 * JSON are logged at error level and not thrown, and call always returns null.
 */
package com.ixvonix.lib;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class KeyValueMetadataWriter implements Callable {
    public final Map metadata;
    public final SessionController report;

    public KeyValueMetadataWriter(SessionController controller, Map map) {
        this.report = controller;
        this.metadata = map;
    }

    @Override
    public Object call() throws Exception {
        String sessionId = this.report.getCurrentSessionId();
        KeyValueFileStore store = new KeyValueFileStore(this.report.getFilesDir());
        Map map = this.metadata;
        // The file name depends on the session id read first, so metadata always lands with the
        // session current at call time.
        File file = store.keysFileFor(sessionId);
        Writer writer = null;
        try {
            String json = new JSONObject(map).toString();
            // The file is opened only after the JSON string is built, so a map that fails to
            // serialize leaves the existing file untouched.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), KeyValueFileStore.CHARSET));
            writer.write(json);
            writer.flush();
        } catch (Exception e) {
            if (CrashlyticsLogger.logger.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", "Error serializing key/value metadata.", e);
            }
        } finally {
            // Writer may still be null here if building the JSON or opening the file failed.
            CloseUtils.closeOrLog(writer, "Failed to close key/value metadata file.");
        }
        return null;
    }
}
