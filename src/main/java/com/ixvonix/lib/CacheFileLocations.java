/*
 * Serves the files held by one SessionFiles object through the SessionFileProvider interface, with
 * each getter returning the matching field directly, so the provider always reflects what that
 * SessionFiles currently holds.
 */
package com.ixvonix.lib;

import java.io.File;

public class CacheFileLocations implements SessionFileProvider {

    public final SessionFiles paths;

    public CacheFileLocations(SessionFiles files) {
        paths = files;
    }

    @Override
    public File getMinidumpFile() {
        return paths.minidumpFile;
    }

    @Override
    public File getBinaryImagesFile() {
        return paths.binaryImagesFile;
    }

    @Override
    public File getMetadataFile() {
        return paths.metadataFile;
    }

    @Override
    public File getSessionFile() {
        return paths.sessionFile;
    }

    @Override
    public File getAppFile() {
        return paths.appFile;
    }

    @Override
    public File getDeviceFile() {
        return paths.deviceFile;
    }
}
