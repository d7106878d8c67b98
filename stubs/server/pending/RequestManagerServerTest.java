package com.norsalix.art.request;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.model.PostUgcResult;
import com.norsalix.art.model.SearchQuery;
import com.norsalix.art.model.SearchResult;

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
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.ixvonix.lib.AppContextProvider;

import contentserver.ContentServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * RequestManager's APIs against the content server stand-in (stubs/server), started here on a free
 * loopback port and reached through the content.server setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerServerTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        File state = Files.createTempDirectory("content-server").toFile();
        server = ContentServer.start(0, new File("stubs/server/data"), state);
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
    }

    @Before
    public void setContext() {
        // The HTTP cache folder and the signature's device id are found through the application context.
        AppContextProvider.application = RuntimeEnvironment.getApplication();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    private static List<String> ids(List<PaintingTaskBrief> briefs) {
        List<String> ids = new ArrayList<>();
        for (PaintingTaskBrief brief : briefs) {
            ids.add(brief.getId());
        }
        return ids;
    }

    @Test
    public void categoryIsReadPageByPage() throws IOException {
        ColorApi api = RequestManager.INSTANCE.getColorApi();
        PaintingTaskBriefList first = api.getPaintingTaskList("4OFp35_Ync", 1, 3).execute().body().data;
        PaintingTaskBriefList second = api.getPaintingTaskList("4OFp35_Ync", 2, 3).execute().body().data;

        assertEquals(java.util.Arrays.asList("pumpkin001", "ghostnight", "blackcat01"), ids(first.getFullList()));
        assertEquals(java.util.Arrays.asList("hauntedhse", "candyjar01", "moonjigsaw"), ids(second.getFullList()));
        PaintingTaskBrief haunted = second.getFullList().get(0);
        assertEquals("Haunted House", haunted.getTitle());
        assertEquals(20, haunted.getUnitPrice());
        assertTrue(haunted.getUrl().startsWith(server.baseUrl() + "/"));
    }

    @Test
    public void searchMatchesTheQuery() throws IOException {
        SearchResult result = RequestManager.INSTANCE.getColorApi().search(new SearchQuery("night", 1, 20)).execute().body().data;

        assertEquals(java.util.Arrays.asList("ghostnight", "blackcat01", "moonjigsaw", "batflight1"), ids(result.getSearchList()));
        assertTrue(result.getRecList().isEmpty());
    }

    @Test
    public void uploadedPictureShowsInTheUgcLists() throws IOException {
        ColorApi api = RequestManager.INSTANCE.getColorApi();
        byte[] png = Files.readAllBytes(new File("stubs/server/data/pictures/blackcat01/finished").toPath());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "my-cat.png", RequestBody.create(MediaType.parse("image/png"), png));

        PostUgcResult posted = api.uploadUgcTask(part).execute().body().data;

        assertTrue(ids(api.getUgcTaskList(1, 20).execute().body().data.getFullList()).contains(posted.getId()));
        List<PaintingTaskBrief> mine = api.getMyUgcList(1, 20).execute().body().data.getFullList();
        assertEquals(java.util.Collections.singletonList(posted.getId()), ids(mine));
        assertEquals("my-cat.png", mine.get(0).getTitle());
    }

    @Test
    public void contentZipOfAListedPictureIsDownloaded() throws IOException {
        PaintingTaskBrief brief = RequestManager.INSTANCE.getColorApi().getPaintingTaskList("wIotLOsZwO", 1, 1).execute().body().data.getFullList().get(0);
        OkHttpClient client = (OkHttpClient) RequestManager.httpClientHolder.getValue();

        List<String> entries = new ArrayList<>();
        try (Response response = client.newCall(new Request.Builder().url(brief.getUrl()).build()).execute();
             ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
            assertEquals("application/zip", response.header("Content-Type"));
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                entries.add(e.getName());
            }
        }
        assertTrue(entries.containsAll(java.util.Arrays.asList("config", "contourv", "finished", "thumbs.jpg")));
    }

    @Test
    public void unknownKeyAndServerDownTakeTheErrorPath() throws IOException {
        retrofit2.Response<ResultData<PaintingTaskBriefList>> unknown = RequestManager.INSTANCE.getColorApi().getPaintingTaskList("no-such-key", 1, 3).execute();
        assertFalse(unknown.isSuccessful());
        assertEquals(404, unknown.code());
        assertNull(unknown.body());

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            RequestManager.createColorApi(RequestManager.INSTANCE, "https://api.service.example/v1/").getHotWordsList().execute();
            fail("a request to a server that is down must fail");
        } catch (IOException expected) {
            // the code's failure path (Callback.onFailure / the data sources' catch)
        } finally {
            System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        }
    }
}
