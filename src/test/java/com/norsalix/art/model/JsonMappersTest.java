/*
 * Exercises the LoganSquare mappers on the records the app writes into a saved game and on the
 * JSON the content API returns. Most checks write a value, read it back and compare with equals,
 * so a field the mapper drops only shows up if equals compares that field. The API checks parse
 * hand-written JSON and assert field by field, covering an unknown nested key, missing keys,
 * explicit nulls in text fields and a top-level value that is not an object.
 */
package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.database.entity.AchievementInfo;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.Gift;
import com.norsalix.art.database.entity.IabInfo;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.jigsaw.JigsawFloating;
import com.norsalix.art.jigsaw.JigsawPending;
import com.norsalix.art.jigsaw.JigsawRotateDirection;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The generated JSON mappers, through LoganSquare, on the saved-game records and the content API's data. */
public class JsonMappersTest {

    /**
     * Parses the serialized text into a new instance of the given class, so assertEquals compares
     * content rather than identity.
     */
    private static <T> T roundTrip(T value, Class<T> type) throws Exception {
        return LoganSquare.parse(LoganSquare.serialize(value), type);
    }

    @Test
    public void savedGameRecordsComeBackEqualAfterWriteAndRead() throws Exception {
        // Covers text packed as comma-separated ids and a long beyond int range, which must come
        // back as the same long.
        ExecuteState execute = new ExecuteState("t1", "1,2,5", "Processing", 1700000000000L, 12, 95);
        assertEquals(execute, roundTrip(execute, ExecuteState.class));
        // The jigsaw record nests a string list, a list of pending pieces and a list of floating
        // groups, each carrying an enum rotation and the floats carrying positions, so the round
        // trip reaches enum and float mapping inside nested objects.
        JigsawExecuteState jigsaw = new JigsawExecuteState("j1", "Done", 1700000000001L, 6, 8, "tpl", "bg",
                Arrays.asList("p1", "p2"),
                Collections.singletonList(new JigsawPending("p3", JigsawRotateDirection.ninety)),
                Collections.singletonList(new JigsawFloating(Arrays.asList("p4", "p5"), 12.5f, 40f, JigsawRotateDirection.oneEighty)),
                2, 300, 1, 0, 1);
        assertEquals(jigsaw, roundTrip(jigsaw, JigsawExecuteState.class));
        // Filled through public fields with a nested Owner; fields left unset stay at their
        // defaults on both sides of the comparison.
        ResourceState resource = new ResourceState();
        resource.id = "r1";
        resource.title = "Pumpkin";
        resource.owner = new Owner("o1", "Ann", "a.png");
        resource.unitPrice = 30;
        assertEquals(resource, roundTrip(resource, ResourceState.class));
        // One assertion per record type, so a failing check names the type whose mapping changed.
        assertEquals(new Gift("g1", 5L), roundTrip(new Gift("g1", 5L), Gift.class));
        assertEquals(new UnlockTaskInfo("t2", "ad"), roundTrip(new UnlockTaskInfo("t2", "ad"), UnlockTaskInfo.class));
        assertEquals(new AchievementInfo(3, "a,b", 2), roundTrip(new AchievementInfo(3, "a,b", 2), AchievementInfo.class));
        assertEquals(new IabInfo("sku", "token", 1, 0), roundTrip(new IabInfo("sku", "token", 1, 0), IabInfo.class));
        // lists of records, as a saved game holds them
        List<ExecuteState> list = Arrays.asList(execute, new ExecuteState("t3", "", "Done", 2L, 1, 1));
        // Lists need the element class passed explicitly because the generic type is erased at
        // runtime; comparing whole lists also checks that order is kept.
        assertEquals(list, LoganSquare.parseList(LoganSquare.serialize(list, ExecuteState.class), ExecuteState.class));
    }

    @Test
    public void contentApiTaskListIsRead() throws Exception {
        // The first item carries the mapped keys plus an unknown key holding nested arrays and
        // objects, which must be skipped whole without losing the url after it; the second item
        // has only an id.
        String json = "{\"color_list\":[{\"id\":\"a1\",\"title\":\"Bat\",\"download_num\":7,\"created_at\":1690000000,"
                + "\"designer\":{\"name\":\"Dee\",\"avatar\":\"d.png\",\"info\":\"draws\"},"
                + "\"owner\":{\"id\":\"o1\",\"name\":\"Ann\"},"
                + "\"color_price_list\":[{\"id\":\"3\",\"unit_price\":20}],"
                + "\"not_a_field\":{\"deep\":[1,{\"x\":2}]},\"url\":\"a1.zip\"},"
                + "{\"id\":\"a2\"}],\"ori_layout\":2}";
        PaintingTaskBriefList page = LoganSquare.parse(json, PaintingTaskBriefList.class);
        // The top-level ori_layout key is what the task type is read from.
        assertEquals(2, page.getTaskType());
        assertEquals(2, page.getFullList().size());
        PaintingTaskBrief first = page.getFullList().get(0);
        assertEquals("a1", first.getId());
        assertEquals("Bat", first.getTitle());
        assertEquals(7, first.getDownloadNum());
        // The number is read into a long field, so the expected value is written as a long
        // literal.
        assertEquals(1690000000L, first.getCreatedAt());
        assertEquals("a1.zip", first.getUrl());
        assertEquals(new Designer("Dee", "d.png", "draws"), first.getDesigner());
        assertEquals("Ann", first.getOwner().getName());
        assertEquals(20, first.getColorPriceList().get(0).getUnitPrice());
        // a key missing from the server's item keeps the model's default
        assertEquals(new PaintingTaskBrief().getDownloadNum(), page.getFullList().get(1).getDownloadNum());
        // what the app writes back (e.g. a cached page) reads the same
        assertEquals(first, roundTrip(first, PaintingTaskBrief.class));
        // UserNum and ReportEvent are small payloads; ReportEvent's keys are the short n and d, as
        // the null test below shows.
        assertEquals(5, LoganSquare.parse("{\"num\":5}", UserNum.class).getNum());
        assertEquals(new ReportEvent("click", "a1"), roundTrip(new ReportEvent("click", "a1"), ReportEvent.class));
        // a value that is not an object reads as null
        assertNull(LoganSquare.parse("[1,2]", Owner.class));
    }

    @Test
    public void uploadResultWithNullFieldsIsRead() throws Exception {
        // Explicit nulls in the two image fields are read as empty strings, so the expected object
        // is built with empty strings; a null created_at on a numeric field does not stop the id
        // from being read.
        PostUgcResult result = LoganSquare.parse(
                "{\"id\":\"u1\",\"finish\":null,\"preview_finish\":null,\"created_at\":5}", PostUgcResult.class);
        assertEquals(new PostUgcResult("u1", "", "", 5L), result);
        assertEquals("u2", LoganSquare.parse("{\"id\":\"u2\",\"created_at\":null}", PostUgcResult.class).getId());
    }

    @Test
    public void eventWithNullDataIsRead() throws Exception {
        // A null d gives the same object as one built with an empty second argument.
        assertEquals(new ReportEvent("click", ""), LoganSquare.parse("{\"n\":\"click\",\"d\":null}", ReportEvent.class));
    }

    @Test
    public void ugcItemWithNullTextsIsRead() throws Exception {
        PaintingTaskBrief item = LoganSquare.parse("{\"id\":\"u1\",\"title\":null,\"preview\":null,\"date\":null,"
                + "\"owner\":{\"id\":\"o1\",\"name\":null,\"avatar\":null}}", PaintingTaskBrief.class);
        // Concatenating the three getters gives the empty string only when each is empty, since a
        // null would add the text null.
        assertEquals("", item.getTitle() + item.getPreview() + item.getDate());
        // The nested Owner applies the same null-to-empty reading to its own text fields.
        assertEquals(new Owner("o1", "", ""), item.getOwner());
    }
}
