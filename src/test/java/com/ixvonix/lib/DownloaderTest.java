package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A picture's content zip fetched from a small HTTP server in the test, into the task folder. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DownloaderTest {
    private HttpServer server;

    private static byte[] contentZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String[][] entries = {{"config", "{\"width\":2,\"height\":2,\"group_list\":[]}"},
                    {"contourv", "<svg/>"}, {"finished", "png"}, {"thumbs.jpg", "jpg"}, {"__MACOSX/config", "x"}};
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Before
    public void setUp() throws Exception {
        byte[] zip = contentZip();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/content/", exchange -> {
            boolean known = exchange.getRequestURI().getPath().equals("/content/t1.zip");
            exchange.sendResponseHeaders(known ? 200 : 404, known ? zip.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (known) {
                    out.write(zip);
                }
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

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
            this.progress = progress;
        }
    }

    private Result download(String id, String path) throws Exception {
        String taskPath = PaintingTaskStorage.getTaskPath(RuntimeEnvironment.getApplication(), id);
        Result result = new Result();
        Downloader.INSTANCE.download(id, "http://127.0.0.1:" + server.getAddress().getPort() + path,
                taskPath + "content.zip", result);
        for (int i = 0; i < 2000 && result.done.getCount() > 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, result.done.getCount());
        return result;
    }

    @Test
    public void contentZipIsDownloadedAndUnpackedIntoTheTaskFolder() throws Exception {
        Result result = download("t1", "/content/t1.zip");

        assertEquals("t1", result.succeeded);
        assertEquals(100, result.progress);
        File folder = new File(PaintingTaskStorage.getTaskPath(RuntimeEnvironment.getApplication(), "t1"));
        for (String name : new String[]{"config", "contourv", "finished", "thumbs.jpg"}) {
            assertTrue(name, new File(folder, name).isFile());
        }
        assertTrue(new String(Files.readAllBytes(new File(folder, "config").toPath()), StandardCharsets.UTF_8).contains("group_list"));
        assertFalse(new File(folder, "__MACOSX").exists());
        assertFalse(Downloader.INSTANCE.isTaskRunning("t1"));
    }

    @Test
    public void aMissingPictureFailsAndLeavesNoZip() throws Exception {
        Result result = download("t2", "/content/t2.zip");

        assertEquals("t2", result.failed);
        assertFalse(new File(PaintingTaskStorage.getTaskPath(RuntimeEnvironment.getApplication(), "t2") + "content.zip").exists());
    }
}
