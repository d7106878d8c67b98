package com.norsalix.art.request;

import com.norsalix.art.LocalContentServer;

import java.io.IOException;

/**
 * One content server stand-in for every test that goes through RequestManager: its API clients keep
 * the first base URL they were built with, so the server they point at must stay up. It is the one
 * of LocalContentServer, which the start-up tests use.
 */
public final class SharedContentServer {
    private SharedContentServer() {
    }

    /** Starts the server on first use and points the content.server setting at it. */
    public static void start() throws IOException {
        LocalContentServer.start();
    }
}
