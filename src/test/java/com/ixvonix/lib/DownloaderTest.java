/*
 * Starts a ContentServer on a free port before each test, serving stubs/server/data, and stops it
 * after. The download helper hands Downloader.INSTANCE a URL built from the server's base URL,
 * CDN_HOST and a path, targets content.zip in the picture's task folder, and waits until a latch
 * is released by success or failure. The tests cover a zip that unpacks into a parseable task, a
 * second request for the same id while the first is running, and a missing picture that fails.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norsalix.art.model.PaintingTask;

import contentserver.ContentServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/** A picture's content zip fetched from the content server stand-in, unpacked into the task folder, its sections ready. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DownloaderTest {
    @Rule
    public TemporaryFolder state = new TemporaryFolder();

    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; baseUrl() reports the one chosen.
        server = ContentServer.start(0, new File("stubs/server/data"), state.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Records how the download ended. The latch of 1 is released by either onSuccess or onFailure,
     * so the wait ends on both outcomes, and progress starts at -1 to tell "never reported" from
     * 0.
     */
    private static final class Result implements Downloader.DownloadListener {
        final CountDownLatch done = new CountDownLatch(1);
        String succeeded;
        String failed;
        int progress = -1;

        @Override
        public void onSuccess(String key) {
            succeeded = key;
            done.countDown();
        }

        @Override
        public void onFailure(String key, String error, Throwable e) {
            failed = key;
            done.countDown();
        }

        @Override
        public void onProgress(String key, int progress) {
            // Keeps only the latest progress value, so a finished download is expected to leave
            // 100 here.
            this.progress = progress;
        }
    }

    private Result download(String id, String path) throws Exception {
        String taskPath = PaintingTaskStorage.getTaskPath(RuntimeEnvironment.getApplication(), id);
        Result result = new Result();
        // The URL takes the form baseUrl + "/" + CDN_HOST + path. The zip path is the task path
        // with "content.zip" joined on without a separator, so the test relies on getTaskPath
        // ending in one.
        Downloader.INSTANCE.download(id, server.baseUrl() + "/" + ContentServer.CDN_HOST + path,
                taskPath + "content.zip", result);
        // Waits for up to 2000 rounds of 10 ms (about 20 s), idling the main looper each round so
        // any callback posted to it can run.
        for (int i = 0; i < 2000 && result.done.getCount() > 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A count still at 1 means neither callback arrived in time.
        assertEquals(0, result.done.getCount());
        return result;
    }

    @Test
    public void contentZipIsDownloadedAndUnpackedIntoTheTaskFolder() throws Exception {
        Result result = download("pumpkin001", "/pictures/pumpkin001/content.zip");

        assertEquals("pumpkin001", result.succeeded);
        assertEquals(100, result.progress);
        File folder = new File(PaintingTaskStorage.getTaskPath(RuntimeEnvironment.getApplication(), "pumpkin001"));
        for (String name : new String[]{"config", "contourv", "finished", "thumbs.jpg"}) {
            assertTrue(name, new File(folder, name).isFile());
        }
        // the picture's sections, read from the unpacked config as the painting task reads them
        String config = new String(Files.readAllBytes(new File(folder, "config").toPath()), StandardCharsets.UTF_8);
        PaintingTask task = new PaintingTask(RuntimeEnvironment.getApplication(), "pumpkin001", "pumpkin001");
        // Parses the unpacked config text into the task, as the painting task itself reads it,
        // which fills in its sections.
        PaintingTask.Companion.parseTask(task, config);
        assertTrue(task.isReady());
        assertTrue(task.getSectionCount() > 0);
        // Once the download has succeeded, the id is expected to be no longer registered as
        // running.
        assertFalse(Downloader.INSTANCE.isTaskRunning("pumpkin001"));
    }

    @Test
    public void aPictureAskedForAgainWhileItDownloadsJoinsThatDownload() throws Exception {
        Result first = new Result();
        // The first request is started without waiting. The helper then asks for the same id at
        // once, and both listeners are expected to hear success from the one download.
        Downloader.INSTANCE.download("pumpkin001", server.baseUrl() + "/" + ContentServer.CDN_HOST + "/pictures/pumpkin001/content.zip",
                PaintingTaskStorage.getTaskPath(RuntimeEnvironment.getApplication(), "pumpkin001") + "content.zip", first);
        Result again = download("pumpkin001", "/pictures/pumpkin001/content.zip");

        assertEquals("pumpkin001", again.succeeded);
        assertEquals("pumpkin001", first.succeeded);
    }

    @Test
    public void aMissingPictureFailsAndLeavesNoZip() throws Exception {
        Result result = download("nosuchpic", "/pictures/nosuchpic/content.zip");

        assertEquals("nosuchpic", result.failed);
        // A failed download is expected to leave no partial content.zip behind.
        assertFalse(new File(PaintingTaskStorage.getTaskPath(RuntimeEnvironment.getApplication(), "nosuchpic") + "content.zip").exists());
    }
}
