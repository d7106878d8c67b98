package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Color;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/** A picture's colour group read from its config, and which of its regions a tap reaches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SectionGroupTest {
    private static final String GROUP = "{\"id\":4,\"delegate_color\":\"#FF0000\",\"section_list\":["
            + "{\"id\":1,\"path\":\"M0 0 L20 0 L20 20 L0 20\",\"label_pos\":\"10 10 5\"},"
            + "{\"id\":2,\"path\":\"M100 100 L120 100 L120 120 L100 120\",\"label_pos\":\"110 110 4\"},"
            + "{\"id\":3,\"path\":\"M200 200 L220 200 L220 220\",\"label_pos\":\"210 210 0\"}]}";

    @Test
    public void groupIsReadAndTapsFindItsRegions() throws Exception {
        SectionGroup group = SectionGroup.Companion.parseSectionGroup(new JSONObject(GROUP));
        assertEquals(4, group.getId());
        assertEquals(Color.RED, group.getDelegateColor());
        // a region whose number has no room (radius 0) is never offered for painting
        assertEquals(2, group.getSectionList().size());
        assertEquals(new LabelPos(110, 110, 4), group.getSectionList().get(1).getLabelPos());

        assertEquals(1, group.handleTouch(10, 10, Collections.<Integer>emptySet()).getId());
        assertEquals(2, group.handleTouch(110, 110, Collections.<Integer>emptySet()).getId());
        // a tap just beside a region (within 6 dp) still reaches it; one far away reaches nothing
        assertEquals(1, group.handleTouch(23, 10, Collections.<Integer>emptySet()).getId());
        assertNull(group.handleTouch(60, 60, Collections.<Integer>emptySet()));
        // regions already painted are passed over
        assertNull(group.handleTouch(110, 110, Collections.singleton(2)));
        assertEquals(2, group.randomlySelectSection(Collections.singleton(1)).getId());
    }
}
