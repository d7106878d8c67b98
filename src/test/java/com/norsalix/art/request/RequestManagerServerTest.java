/*
 * Drives RequestManager's Retrofit APIs synchronously through execute against the shared local
 * content server, checking what each endpoint returns from its fixed data and how uploads, likes,
 * reports and deletions change later reads. The server starts once for the class and its address
 * is read from the ServerSetting system property; the test that changes that property restores it.
 * Some tests go through app classes instead: a paging data source, the user-count tracker and the
 * saved-data fetch task, which need the main looper idled or a future to wait on. Server state
 * carries over between tests, and the public UGC list checks test membership rather than whole
 * lists.
 */
package com.norsalix.art.request;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventReport;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.HotWord;
import com.norsalix.art.model.Module;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.model.PostUgcResult;
import com.norsalix.art.model.ReportEvent;
import com.norsalix.art.model.ReportEventItem;
import com.norsalix.art.model.SaveGameBaseData;
import com.norsalix.art.model.SaveGameHintData;
import com.norsalix.art.model.SaveGameResourceData;
import com.norsalix.art.model.SearchQuery;
import com.norsalix.art.model.SearchResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import android.os.Looper;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ixvonix.lib.AccountAuth;
import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.EventPageKeyedDataSource;
import com.ixvonix.lib.MiscPrefs;
import com.ixvonix.lib.ReportEventApiHolder;
import com.ixvonix.lib.SavedDataFetchTask;
import com.ixvonix.lib.UserNumTracker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import androidx.paging.PageKeyedDataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * RequestManager's APIs against the content server stand-in (stubs/server), one for all the tests that
 * go through RequestManager (SharedContentServer), reached through the content.server setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerServerTest {
    /** The shared server's address (SharedContentServer: RequestManager keeps the first one it is given). */
    private static String base;

    /**
     * Runs before any test so base holds the address RequestManager is given first; every URL
     * assertion compares against it.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        SharedContentServer.start();
        // Read only after start, so the property is already set.
        base = System.getProperty(ServerSetting.PROPERTY);
    }

    @Before
    public void setContext() {
        // The HTTP cache folder and the signature's device id are found through the application context.
        AppContextProvider.application = RuntimeEnvironment.getApplication();
    }

    /**
     * Keeps the order of the briefs, so list comparisons check both membership and order.
     */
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
        // Pages 1 and 2 with a page size of 3 must give consecutive, non-overlapping slices of the
        // same category.
        PaintingTaskBriefList first = api.getPaintingTaskList("4OFp35_Ync", 1, 3).execute().body().data;
        PaintingTaskBriefList second = api.getPaintingTaskList("4OFp35_Ync", 2, 3).execute().body().data;

        assertEquals(java.util.Arrays.asList("pumpkin001", "ghostnight", "blackcat01"), ids(first.getFullList()));
        assertEquals(java.util.Arrays.asList("hauntedhse", "candyjar01", "moonjigsaw"), ids(second.getFullList()));
        PaintingTaskBrief haunted = second.getFullList().get(0);
        assertEquals("Haunted House", haunted.getTitle());
        assertEquals(20, haunted.getUnitPrice());
        // Download URLs point at the local server, so the download test stays local too.
        assertTrue(haunted.getUrl().startsWith(base + "/"));
    }

    @Test
    public void searchMatchesTheQuery() throws IOException {
        // Page 1 of 20 holds all four matches, and this query returns no recommendations.
        SearchResult result = RequestManager.INSTANCE.getColorApi().search(new SearchQuery("night", 1, 20)).execute().body().data;

        assertEquals(java.util.Arrays.asList("ghostnight", "blackcat01", "moonjigsaw", "batflight1"), ids(result.getSearchList()));
        assertTrue(result.getRecList().isEmpty());
    }

    @Test
    public void uploadedPictureShowsInTheUgcLists() throws IOException {
        ColorApi api = RequestManager.INSTANCE.getColorApi();
        // A real picture from the server's data folder is the upload body, resolved relative to
        // the working directory.
        byte[] png = Files.readAllBytes(new File("stubs/server/data/pictures/blackcat01/finished").toPath());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "my-cat.png", RequestBody.create(MediaType.parse("image/png"), png));

        // The returned id ties the upload to both lists checked next.
        PostUgcResult posted = api.uploadUgcTask(part).execute().body().data;

        assertTrue(ids(api.getUgcTaskList(1, 20).execute().body().data.getFullList()).contains(posted.getId()));
        List<PaintingTaskBrief> mine = api.getMyUgcList(1, 20).execute().body().data.getFullList();
        // The user's own list holds only this upload, and its title is the part's file name.
        assertEquals(java.util.Collections.singletonList(posted.getId()), ids(mine));
        assertEquals("my-cat.png", mine.get(0).getTitle());
    }

    @Test
    public void contentZipOfAListedPictureIsDownloaded() throws IOException {
        // Fetches the url with the client RequestManager built rather than a new one, outside
        // Retrofit, since the body is a zip and not JSON.
        PaintingTaskBrief brief = RequestManager.INSTANCE.getColorApi().getPaintingTaskList("wIotLOsZwO", 1, 1).execute().body().data.getFullList().get(0);
        OkHttpClient client = (OkHttpClient) RequestManager.httpClientHolder.getValue();

        List<String> entries = new ArrayList<>();
        try (Response response = client.newCall(new Request.Builder().url(brief.getUrl()).build()).execute();
             ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
            assertEquals("application/zip", response.header("Content-Type"));
            // Collects entry names only; containsAll lets the zip hold extra entries.
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                entries.add(e.getName());
            }
        }
        assertTrue(entries.containsAll(java.util.Arrays.asList("config", "contourv", "finished", "thumbs.jpg")));
    }

    @Test
    public void unknownKeyAndServerDownTakeTheErrorPath() throws IOException {
        // An unknown key gives a 404, which Retrofit reports as an unsuccessful response with a
        // null body rather than an exception.
        retrofit2.Response<ResultData<PaintingTaskBriefList>> unknown = RequestManager.INSTANCE.getColorApi().getPaintingTaskList("no-such-key", 1, 3).execute();
        assertFalse(unknown.isSuccessful());
        assertEquals(404, unknown.code());
        assertNull(unknown.body());

        int closedPort;
        // Binding port 0 picks a free port; closing the socket at once leaves nothing listening
        // there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            // A fresh ColorApi is built after the property change, since the shared one keeps the
            // address it was first given.
            RequestManager.createColorApi(RequestManager.INSTANCE, "https://api.service.example/v1/").getHotWordsList().execute();
            fail("a request to a server that is down must fail");
        } catch (IOException expected) {
            // the code's failure path (Callback.onFailure / the data sources' catch)
        } finally {
            // Restores the address so later tests in the class reach the server again.
            System.setProperty(ServerSetting.PROPERTY, base);
        }
    }

    @Test
    public void dailyDaysUpToADateAndADaysPictures() throws IOException {
        ColorApi api = RequestManager.INSTANCE.getColorApi();
        // Five days per page are asked for but only two come back, the later day first.
        List<DailyItem> days = api.getDailyList("2026-12-02", 1, 5).execute().body().data.getDailyItemList();

        assertEquals(Arrays.asList("ghostnight", "moonjigsaw"), ids(days.get(0).getTaskList()));
        assertEquals(Arrays.asList("daily_20261202", "daily_20261201"), Arrays.asList(days.get(0).getKey(), days.get(1).getKey()));
        assertEquals(2, days.size());
        // A day's pictures are fetched by the key the day list returned.
        assertEquals(Arrays.asList("pumpkin001", "autumnleaf"), ids(api.getDailyPaintingTaskList("daily_20261201").execute().body().data.getFullList()));
    }

    @Test
    public void modulesOfALayoutTheirItemsAndAThemesGroups() throws IOException {
        ColorApi api = RequestManager.INSTANCE.getColorApi();
        List<String> modules = new ArrayList<>();
        // Each module is recorded as id:itemTotal so one assertion checks order and counts
        // together.
        for (Module module : api.getModules("4TYtd9gE-l").execute().body().data.getModulesList()) {
            modules.add(module.getId() + ":" + module.getItemTotal());
        }
        assertEquals(Arrays.asList("module_halloween:3", "module_animals:2", "module_spooky_event:2", "module_events:1"), modules);
        // Page 2 at size 2 of a three-item module holds only the third item.
        assertEquals(Arrays.asList("theme_haunted"), ids(api.getModuleItems("module_halloween", 2, 2).execute().body().data.getItems()));

        // A theme's groups each carry a name, a reward and their own list of pictures.
        List<Group> groups = api.getModuleEvent("theme_spooky").execute().body().data.getGroupList();
        assertEquals(Arrays.asList("Night", "Creatures"), Arrays.asList(groups.get(0).getName(), groups.get(1).getName()));
        assertEquals(20, groups.get(1).getReward());
        assertEquals(Arrays.asList("blackcat01", "batflight1"), ids(groups.get(1).getColoringList()));
    }

    @Test
    public void likesReportsAndDeletionsChangeTheUgcLists() throws IOException {
        ColorApi api = RequestManager.INSTANCE.getColorApi();
        // A like of 1 adds one and a like of -1 takes it back; the count comes back as a string.
        assertEquals("3", api.likeUgc("ugc_seed_2", 1).execute().body().data);
        assertEquals("2", api.likeUgc("ugc_seed_2", -1).execute().body().data);
        assertEquals(Arrays.asList("ugc_seed_1", "ugc_seed_2"), ids(api.getPopularUgcList(1, 2).execute().body().data.getFullList()));

        // A reported item drops out of the public UGC list.
        api.reportUgc("ugc_seed_1").execute();
        assertFalse(ids(api.getUgcTaskList(1, 20).execute().body().data.getFullList()).contains("ugc_seed_1"));

        // Uploads a throwaway item so deletion can be tried on something the user owns.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "gone.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        String id = api.uploadUgcTask(part).execute().body().data.getId();
        // Deleting a seeded item gives 404, while deleting the user's own upload answers 1 and
        // removes it from the user's list.
        assertEquals(404, api.deleteUgc("ugc_seed_2").execute().code());
        assertEquals("1", api.deleteUgc(id).execute().body().data);
        assertFalse(ids(api.getMyUgcList(1, 20).execute().body().data.getFullList()).contains(id));
        // The deleted id joins the blocked list next to the server's fixed removed entry.
        assertTrue(api.getDelResource().execute().body().data.getBlockedList().containsAll(Arrays.asList("removed0001", id)));
    }

    @Test
    public void hotTagsEventsAndRecommendationsForVipAndOthers() throws IOException {
        ColorApi api = RequestManager.INSTANCE.getColorApi();
        // Index 1 is the second hot tag; its shown text and its search query differ in case.
        HotWord tag = api.getHotWordsList().execute().body().data.getHotTags().get(1);
        assertEquals("Night", tag.getText());
        assertEquals("night", tag.getQuery());

        List<EventItem> events = new ArrayList<>();
        // The assertions right after loadInitial expect the callback to have run already; both
        // onResult overloads append, so either form fills the list.
        new EventPageKeyedDataSource().loadInitial(new PageKeyedDataSource.LoadInitialParams<>(10, false), new PageKeyedDataSource.LoadInitialCallback<Integer, EventItem>() {
            @Override
            public void onResult(List<EventItem> data, int position, int totalCount, Integer previousPageKey, Integer nextPageKey) {
                events.addAll(data);
            }

            @Override
            public void onResult(List<EventItem> data, Integer previousPageKey, Integer nextPageKey) {
                events.addAll(data);
            }
        });
        assertEquals(Arrays.asList("event_spooky", "event_autumn"), Arrays.asList(events.get(0).getKey(), events.get(1).getKey()));
        // The event image is also served from the local server's address.
        assertEquals(base + "/cdn.artassets.example/pictures/ghostnight/preview.png", events.get(0).getImg());

        assertEquals(Arrays.asList("pumpkin001", "blackcat01", "moonjigsaw", "batflight1"), ids(api.getRecommendTaskList("ghostnight", 0).execute().body().data.getFullList()));
        // The second argument changes the list: with 1, one more picture, hauntedhse, is included.
        assertEquals(Arrays.asList("pumpkin001", "blackcat01", "hauntedhse", "moonjigsaw", "batflight1"), ids(api.getRecommendTaskList("ghostnight", 1).execute().body().data.getFullList()));
    }

    @Test
    public void eventReportsAreCountedAndTheDeveloperHostTakesEvents() throws IOException {
        // Two views and one click on one picture make the server answer received 3, the sum of the
        // counters.
        ReportEventItem counters = new ReportEventItem();
        counters.setView(2);
        counters.setClick(1);
        HashMap<String, ReportEventItem> events = new HashMap<>();
        events.put("pumpkin001", counters);
        EventReport report = new EventReport("device", "1", "US", "en", 1, events, 0, null);

        assertEquals("received 3", RequestManager.INSTANCE.getColorApi().postEventReport(report).execute().body().getErrorMsg());
        events.clear();
        // The map is cleared and the same report sent again, and the server then counts 0.
        assertEquals("received 0", RequestManager.INSTANCE.getColorApi().postEventReport(report).execute().body().getErrorMsg());

        // the developer event-report host, as the IP dialog stores it
        MiscPrefs.instance.putGlobalString("prefEventReport", "http://10.0.2.2:8082/");
        // The event goes through the separate event-report API after its host preference has been
        // set.
        assertTrue(ReportEventApiHolder.api.getValue().postEvent(new ReportEvent("paint_done", "{}")).execute().isSuccessful());
    }

    /**
     * Polls a fresh tracker up to 3000 times, 10 ms apart, idling the main looper each time so
     * posted results are delivered; that bounds the wait at about 30 seconds of sleep.
     */
    private static int userNum() throws InterruptedException {
        UserNumTracker tracker = new UserNumTracker();
        for (int i = 0; i < 3000 && tracker.userNum.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return tracker.userNum.getValue();
    }

    /** What the sign-in's refresh fetch (SavedDataFetchTask) hands to its listener. */
    private static Object fetchSaved(String type) throws Exception {
        // complete keeps only the first result, whether error or data, and get waits up to 10
        // seconds for it.
        CompletableFuture<Object> result = new CompletableFuture<>();
        new SavedDataFetchTask(type, new AccountAuth.FetchListener() {
            @Override
            public void onError(Throwable th) {
                result.complete(th);
            }

            @Override
            public void onSuccess(SaveGameBaseData data) {
                result.complete(data);
            }
        }).onRefresh();
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void userStoreKeepsEachUsersSaveAndCountsTheUsers() throws Exception {
        // The count is read before and after, and the two tokens used below must raise it by
        // exactly two.
        int before = userNum();
        try {
            AccountAuth.signedInIdToken = "user-a";
            SaveGameHintData hints = new SaveGameHintData(7, 100L, 200L, 0L, 0L);
            // Hints are posted as a JSON string under the type_hint key; error code 0 means
            // accepted.
            assertEquals(0, RequestManager.INSTANCE.getAuthApi().postHints("type_hint", LoganSquare.serialize(hints)).execute().body().getErrorCode());
            assertEquals(7, ((SaveGameHintData) fetchSaved("type_hint")).getHintCount());

            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            // Closing the zip in the try block writes its central directory before toByteArray;
            // reading the bytes inside the block would give an incomplete archive.
            try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
                zip.putNextEntry(new ZipEntry("type_resource"));
                zip.write("{\"resource_list\":[{\"id\":\"pumpkin001\"}]}".getBytes(StandardCharsets.UTF_8));
            }
            MultipartBody.Part part = MultipartBody.Part.createFormData("value", "type_resource.zip", RequestBody.create(MediaType.parse("application/zip"), zipped.toByteArray()));
            RequestManager.INSTANCE.getAuthApi().postResourceState("type_resource", part).execute();
            assertEquals("pumpkin001", ((SaveGameResourceData) fetchSaved("type_resource")).getResourceList().get(0).id);

            // A second user has no saved hints, so the fetch task hands a RuntimeException to
            // onError instead of data.
            AccountAuth.signedInIdToken = "user-b";
            assertTrue(fetchSaved("type_hint") instanceof RuntimeException);
        } finally {
            // Clears the token even when a check fails, so no later test runs signed in.
            AccountAuth.signedInIdToken = null;
        }
        assertEquals(before + 2, userNum());
    }
}
