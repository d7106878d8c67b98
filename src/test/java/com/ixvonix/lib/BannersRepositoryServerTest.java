/*
 * Drives BannersRepositoryImpl with a remote source on a Ktor OkHttp client and a local source
 * over a SQLDelight banner database. The test runs against a ContentServer started fresh in
 * @Before. It reads banners while the server runs, stops the server, and reads again through the
 * same repository, expecting the same ids from the cache. The content.server property is set in
 * @Before and cleared in @After, while the server is stopped by the test itself.
 */
package com.ixvonix.lib;

import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.norsalix.art.common.domain.entities.BannerInfo;
import com.norsalix.art.request.ServerSetting;
import com.squareup.sqldelight.android.AndroidSqliteDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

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
 * The home banners through the repository: the server's list goes into the banner cache, and the
 * cache answers when the server is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannersRepositoryServerTest {
    private ContentServer server;

    @Before
    public void startServer() throws IOException {
        // The application context is set before anything that reads it is built.
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        server = ContentServer.start(0, new File("stubs/server/data"), Files.createTempDirectory("content-server").toFile());
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
    }

    @After
    public void clearSetting() {
        System.clearProperty(ServerSetting.PROPERTY);
    }

    private static List<String> ids(BannersRepository repository) throws InterruptedException {
        // runBlocking passes its continuation to the suspending getBanners and waits for the list.
        List<BannerInfo> banners = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.getBanners("fNaClIQPUk", continuation));
        List<String> ids = new ArrayList<>();
        for (BannerInfo banner : banners) {
            ids.add(banner.id);
        }
        return ids;
    }

    @Test
    public void cachedBannersAnswerWhenTheServerIsGone() throws InterruptedException {
        // A null database name gives an in-memory database, so the cache starts empty in each
        // test.
        BannerDatabaseImpl database = new BannerDatabaseImpl(new AndroidSqliteDriver(BannerDatabaseImpl.Schema.INSTANCE, RuntimeEnvironment.getApplication(), null));
        BannersRepository repository = new BannersRepositoryImpl(
                new BannersRemoteSource(OkHttp.INSTANCE.create(config -> kotlin.Unit.INSTANCE)), new BannersLocalSource(database.bannerQueries));
        List<String> expected = Arrays.asList("home_spooky", "home_gift", "home_moon");

        // The first call is answered by the server, and the repository fills the cache from that
        // answer.
        assertEquals(expected, ids(repository));

        // After the stop, the same repository and database must give the same ids in the same
        // order.
        server.stop();
        assertEquals(expected, ids(repository));
    }
}
