/*
 * Manages a named marker file in a store's base directory. createMarker returns true only when
 * this call creates the file. It returns false if the file already exists, and it logs any
 * IOException and returns false.
 */
package com.ixvonix.lib;

import java.io.File;
import java.io.IOException;

public class MarkerFile {
    public final String markerName;
    public final FileStore storage;

    public MarkerFile(String markerName, FileStore storage) {
        this.markerName = markerName;
        this.storage = storage;
    }

    public final File getMarkerFile() {
        return new File(storage.getBaseDir(), markerName);
    }

    public boolean createMarker() {
        boolean result;
        try {
            result = getMarkerFile().createNewFile();
        } catch (IOException error) {
            result = false;
            CrashlyticsLogger.logger.error(Analytics2.newBuilder("Error creating marker: ").append(markerName).toString(), error);
        }
        return result;
    }
}
