package com.norsalix.art;

import com.norsalix.art.request.ServerSetting;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import contentserver.ContentServer;

/**
 * One content server stand-in per test sandbox, named by the content.server setting: the app builds
 * its API clients once (at start) and keeps the address they were built with.
 */
public final class LocalContentServer {
    private static ContentServer server;

    private LocalContentServer() {
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = ContentServer.start(0, new File("stubs/server/data"), Files.createTempDirectory("content-server").toFile());
        }
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
    }
}
