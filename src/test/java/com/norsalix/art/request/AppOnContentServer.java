package com.norsalix.art.request;

import com.ixvonix.lib.AppContextProvider;
import com.norsalix.art.database.PaintingDataBase;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The screen tests' shared steps around each test: the app's context is this test's application, the
 * painting database opens afresh (and is closed after), and the content server stand-in answers.
 */
public final class AppOnContentServer extends ExternalResource {
    @Override
    protected void before() throws Exception {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        PaintingDataBase.instance = null;
        SharedContentServer.start();
    }

    @Override
    protected void after() {
        // The module lists' reads on the single scheduler end before the close (a close racing the opening deadlocks).
        io.reactivex.Completable.complete().subscribeOn(io.reactivex.schedulers.Schedulers.single()).blockingAwait();
        if (PaintingDataBase.instance != null) {
            PaintingDataBase.instance.close();
        }
        PaintingDataBase.instance = null;
    }
}
