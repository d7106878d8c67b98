/*
 * Runs BannersRemoteSource against ContentServer. The server is started once for the class on a
 * free port, with the data in stubs/server/data and a fresh temp directory. The content.server
 * property, which ServerSetting.resolve reads, is set to the server's base URL before any source
 * is built. Each lookup builds a new source on a Ktor client with the OkHttp engine and blocks on
 * the suspending getBanners. The property is cleared after the class, so later tests get the
 * code's own hosts again.
 */
package com.ixvonix.lib;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsalix.art.common.domain.entities.BannerInfo;
import com.norsalix.art.common.domain.entities.BannerInfoList;
import com.norsalix.art.request.ServerSetting;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contentserver.ContentServer;
import io.ktor.client.engine.okhttp.OkHttp;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The banner source against the content server stand-in, reached through the content.server setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannersRemoteSourceServerTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server pick a free port; baseUrl reports the one it got.
        server = ContentServer.start(0, new File("stubs/server/data"), Files.createTempDirectory("content-server").toFile());
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
    }

    @Before
    public void setContext() {
        // The device id in the request's signature is read through the application context.
        AppContextProvider.application = RuntimeEnvironment.getApplication();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    private static BannerInfoList banners(String cateKey) throws InterruptedException {
        BannersRemoteSource source = new BannersRemoteSource(OkHttp.INSTANCE.create(config -> kotlin.Unit.INSTANCE));
        // runBlocking bridges into the suspend function: the lambda passes its continuation as
        // getBanners' last argument and returns its result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> source.getBanners(cateKey, continuation));
    }

    @Test
    public void bannersOfACategoryAreReadInPriorityOrder() throws InterruptedException {
        List<String> ids = new ArrayList<>();
        List<BannerInfo> list = banners("4OFp35_Ync").bannerList;
        for (BannerInfo banner : list) {
            ids.add(banner.id);
        }

        // The ids must come back in the server's priority order, not just as the same set.
        assertEquals(Arrays.asList("banner_spooky", "banner_moon"), ids);
        assertTrue(list.get(0).bannerImg.startsWith(server.baseUrl() + "/"));
    }

    @Test
    public void unknownCategoryGivesNoBanners() throws InterruptedException {
        // An unknown category gives an empty list rather than an error.
        assertTrue(banners("no-such-key").bannerList.isEmpty());
    }
}
