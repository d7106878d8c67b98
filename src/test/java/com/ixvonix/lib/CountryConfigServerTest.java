package com.ixvonix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsalix.art.request.ServerSetting;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import contentserver.ContentServer;
import io.reactivex.Single;

/**
 * The country config (CountryConfigSource over ApiServices' country-config API, CountryConfigObserver)
 * against the content server stand-in, reached through the content.server setting.
 */
public class CountryConfigServerTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ContentServer.start(0, new File("stubs/server/data"), Files.createTempDirectory("content-server").toFile());
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    /** Fetches the config for a country, starting from the other answer, and waits for the observer. */
    private static boolean splashStoreAfterFetch(String country, boolean preset) throws InterruptedException {
        CountryConfig.showSplashStore = preset;
        Single.create(new CountryConfigSource()).subscribe(new CountryConfigObserver(country));
        for (int i = 0; i < 3000 && CountryConfig.showSplashStore == preset; i++) {
            Thread.sleep(10);
        }
        return CountryConfig.showSplashStore;
    }

    @Test
    public void listedCountryGetsTheSplashStoreAndOthersDoNot() throws InterruptedException {
        assertTrue(splashStoreAfterFetch("GB", false));
        assertFalse(splashStoreAfterFetch("FR", true));
    }
}
