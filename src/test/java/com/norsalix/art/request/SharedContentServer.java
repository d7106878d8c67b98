package com.norsalix.art.request;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import contentserver.ContentServer;

/**
 * One content server stand-in for every test that goes through RequestManager: its API clients keep
 * the first base URL they were built with, so the server they point at must stay up.
 */
public final class SharedContentServer {
    private static ContentServer server;

    private SharedContentServer() {
    }

    /** Starts the server on first use and points the content.server setting at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = ContentServer.start(0, new File("stubs/server/data"), Files.createTempDirectory("content-server").toFile());
        }
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
    }
}
