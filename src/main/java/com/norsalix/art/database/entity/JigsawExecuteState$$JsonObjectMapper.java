package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.JsonGenerator;
import com.ixvonix.lib.JsonParser;
import com.ixvonix.lib.JsonToken;
import com.ixvonix.lib.StringUtils2;
import com.norsalix.art.jigsaw.JigsawFloating;
import com.norsalix.art.jigsaw.JigsawPending;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JigsawExecuteState$$JsonObjectMapper extends JsonMapper<JigsawExecuteState> {
    private static final JsonMapper<JigsawPending> COM_PIXEL_ART_JIGSAW_JIGSAWPENDING__JSONOBJECTMAPPER = LoganSquare.mapperFor(JigsawPending.class);
    private static final JsonMapper<JigsawFloating> COM_PIXEL_ART_JIGSAW_JIGSAWFLOATING__JSONOBJECTMAPPER = LoganSquare.mapperFor(JigsawFloating.class);

    @Override
    public JigsawExecuteState parse(JsonParser parser) throws IOException {
        // Because the instance starts from the no-arg constructor, a key missing from the input
        // keeps its default. For example, seconds stays -1 and the lists stay EmptyList.f.
        JigsawExecuteState instance = new JigsawExecuteState();
        if (parser.r() == null) {
            parser.T0();
        }
        // Input that is not an object yields null rather than a partly filled state.
        if (parser.r() != JsonToken.START_OBJECT) {
            parser.Y0();
            return null;
        }
        while (parser.T0() != JsonToken.END_OBJECT) {
            String currentName = parser.o();
            parser.T0();
            // A key that parseField does not recognise leaves the instance unchanged.
            parseField(instance, currentName, parser);
            parser.Y0();
        }
        return instance;
    }

    @Override
    public void parseField(JigsawExecuteState jigsawExecuteState, String str, JsonParser parser) throws IOException {
        if ("background".equals(str)) {
            String value = parser.P0(null);
            Intrinsics.e(value, "<set-?>");
            jigsawExecuteState.background = value;
        } else if ("column".equals(str)) {
            jigsawExecuteState.column = parser.q0();
        } else if ("floating".equals(str)) {
            // Only an array replaces the list. Any other value, such as JSON null, sets the field
            // to null rather than keeping the empty default.
            if (parser.r() == JsonToken.START_ARRAY) {
                List<JigsawFloating> arrayList = new ArrayList<>();
                while (parser.T0() != JsonToken.END_ARRAY) {
                    // Every parsed element is added, even a null one, so the list length equals
                    // the array length.
                    JigsawFloating floatingItem = COM_PIXEL_ART_JIGSAW_JIGSAWFLOATING__JSONOBJECTMAPPER.parse(parser);
                    arrayList.add(floatingItem);
                }
                Intrinsics.e(arrayList, "<set-?>");
                jigsawExecuteState.floating = arrayList;
                return;
            }
            Intrinsics.e(null, "<set-?>");
            jigsawExecuteState.floating = null;
        } else if ("id".equals(str)) {
            String value = parser.P0(null);
            Intrinsics.e(value, "<set-?>");
            jigsawExecuteState.executeId = value;
        } else if ("pending".equals(str)) {
            // Same array-or-null rule as floating.
            if (parser.r() == JsonToken.START_ARRAY) {
                List<JigsawPending> pendingList = new ArrayList<>();
                while (parser.T0() != JsonToken.END_ARRAY) {
                    JigsawPending pendingItem = COM_PIXEL_ART_JIGSAW_JIGSAWPENDING__JSONOBJECTMAPPER.parse(parser);
                    pendingList.add(pendingItem);
                }
                Intrinsics.e(pendingList, "<set-?>");
                jigsawExecuteState.pending = pendingList;
                return;
            }
            Intrinsics.e(null, "<set-?>");
            jigsawExecuteState.pending = null;
        } else if ("pinned".equals(str)) {
            // Same array-or-null rule. Null strings inside the array are kept as null entries.
            if (parser.r() == JsonToken.START_ARRAY) {
                List<String> pinnedList = new ArrayList<>();
                while (parser.T0() != JsonToken.END_ARRAY) {
                    String pinnedItem = parser.P0(null);
                    pinnedList.add(pinnedItem);
                }
                Intrinsics.e(pinnedList, "<set-?>");
                jigsawExecuteState.pinned = pinnedList;
                return;
            }
            Intrinsics.e(null, "<set-?>");
            jigsawExecuteState.pinned = null;
        } else if ("rotate".equals(str)) {
            jigsawExecuteState.rotate = parser.q0();
        } else if ("row".equals(str)) {
            jigsawExecuteState.row = parser.q0();
        } else if ("saved_version".equals(str)) {
            jigsawExecuteState.savedVersion = parser.q0();
        } else if ("screen_orientation".equals(str)) {
            jigsawExecuteState.screenOrientation = parser.q0();
        } else if ("seconds".equals(str)) {
            jigsawExecuteState.seconds = parser.q0();
        } else if ("section_on".equals(str)) {
            jigsawExecuteState.sectionOn = parser.q0();
        } else if ("status".equals(str)) {
            String value = parser.P0(null);
            Intrinsics.e(value, "<set-?>");
            jigsawExecuteState.status = value;
        } else if ("template".equals(str)) {
            String value = parser.P0(null);
            Intrinsics.e(value, "<set-?>");
            jigsawExecuteState.template = value;
        } else if ("updated_time".equals(str)) {
            jigsawExecuteState.updatedTime = parser.u0();
        }
    }

    @Override
    public void serialize(JigsawExecuteState jigsawExecuteState, JsonGenerator generator, boolean z) throws IOException {
        // Nested elements are serialized with true, the same flag that guards the calls before and
        // after this object's fields.
        if (z) {
            generator.Z();
        }
        // Null strings and lists are left out entirely. Parsing the output back then leaves those
        // fields at their defaults (empty string or EmptyList.f), not null.
        String background = jigsawExecuteState.background;
        if (background != null) {
            generator.r("background");
            generator.d0(background);
        }
        // Int and long fields are always written, including 0 and -1.
        generator.r("column");
        generator.S(jigsawExecuteState.column);
        List<JigsawFloating> floatingList = jigsawExecuteState.floating;
        if (floatingList != null) {
            Iterator iterator = StringUtils2.startArrayField(generator, "floating", floatingList);
            while (iterator.hasNext()) {
                JigsawFloating jigsawFloating = (JigsawFloating) iterator.next();
                // Null elements are skipped, so a list holding nulls comes back shorter after a
                // write and read.
                if (jigsawFloating != null) {
                    COM_PIXEL_ART_JIGSAW_JIGSAWFLOATING__JSONOBJECTMAPPER.serialize(jigsawFloating, generator, true);
                }
            }
            generator.i();
        }
        String executeId = jigsawExecuteState.executeId;
        if (executeId != null) {
            generator.r("id");
            generator.d0(executeId);
        }
        List<JigsawPending> pendingList = jigsawExecuteState.pending;
        if (pendingList != null) {
            Iterator iterator = StringUtils2.startArrayField(generator, "pending", pendingList);
            while (iterator.hasNext()) {
                JigsawPending jigsawPending = (JigsawPending) iterator.next();
                if (jigsawPending != null) {
                    COM_PIXEL_ART_JIGSAW_JIGSAWPENDING__JSONOBJECTMAPPER.serialize(jigsawPending, generator, true);
                }
            }
            generator.i();
        }
        List<String> pinnedList = jigsawExecuteState.pinned;
        if (pinnedList != null) {
            Iterator iterator = StringUtils2.startArrayField(generator, "pinned", pinnedList);
            while (iterator.hasNext()) {
                String pinnedItem = (String) iterator.next();
                // Null pinned entries are skipped in the same way, although parsing keeps them.
                if (pinnedItem != null) {
                    generator.d0(pinnedItem);
                }
            }
            generator.i();
        }
        generator.r("rotate");
        generator.S(jigsawExecuteState.rotate);
        generator.r("row");
        generator.S(jigsawExecuteState.row);
        generator.r("saved_version");
        generator.S(jigsawExecuteState.savedVersion);
        generator.r("screen_orientation");
        generator.S(jigsawExecuteState.screenOrientation);
        generator.r("seconds");
        generator.S(jigsawExecuteState.seconds);
        generator.r("section_on");
        generator.S(jigsawExecuteState.sectionOn);
        String status = jigsawExecuteState.status;
        if (status != null) {
            generator.r("status");
            generator.d0(status);
        }
        String template = jigsawExecuteState.template;
        if (template != null) {
            generator.r("template");
            generator.d0(template);
        }
        // updated_time is written last, matching the alphabetical order of the other keys.
        generator.r("updated_time");
        generator.X(jigsawExecuteState.updatedTime);
        if (z) {
            generator.o();
        }
    }
}
