/*
 * Converts JigsawExecuteState to and from JSON using Jackson's streaming parser and generator, in
 * the form LoganSquare mappers take. parse checks that the input starts an object, then passes
 * each key and its value to parseField, which writes the matching field of a fresh instance and
 * ignores keys it does not know. The three list fields hand each element to the JigsawFloating and
 * JigsawPending mappers held in static fields, and serialize uses the same mappers on the way out.
 * serialize writes the keys in a fixed alphabetical order, leaves out null strings and lists, and
 * always writes the numbers.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalix.art.jigsaw.JigsawFloating;
import com.norsalix.art.jigsaw.JigsawPending;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JigsawExecuteState$$JsonObjectMapper extends JsonMapper<JigsawExecuteState> {
    /**
     * Both element mappers are looked up from LoganSquare once, when the class loads, and are then
     * shared by every parse and serialize call.
     */
    private static final JsonMapper<JigsawPending> COM_PIXEL_ART_JIGSAW_JIGSAWPENDING__JSONOBJECTMAPPER = LoganSquare.mapperFor(JigsawPending.class);
    private static final JsonMapper<JigsawFloating> COM_PIXEL_ART_JIGSAW_JIGSAWFLOATING__JSONOBJECTMAPPER = LoganSquare.mapperFor(JigsawFloating.class);

    /**
     * Returns null for input that is not an object, and otherwise an instance holding the keys
     * found plus defaults for the rest, with the parser left on the object's END_OBJECT.
     */
    @Override
    public JigsawExecuteState parse(JsonParser parser) throws IOException {
        // Because the instance starts from the no-arg constructor, a key missing from the input
        // keeps its default. For example, seconds stays -1 and the lists stay EmptyList.INSTANCE.
        JigsawExecuteState instance = new JigsawExecuteState();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one. A parser already on the object start is left in place, which lets this method
        // read a nested value.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Anything other than an object, such as an array or a bare value, is skipped whole so the
        // parser ends after it, and the result is null rather than a half-filled instance.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        // Each pass starts on a field name: the name is read, the parser steps onto the value, and
        // parseField consumes that value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = parser.getCurrentName();
            parser.nextToken();
            parseField(instance, currentName, parser);
            // parseField ignores unknown keys, so an object or array under such a key is still
            // open here, and skipChildren jumps to its end so the next nextToken lands on the
            // following field name. After a list the parser already sits on END_ARRAY, so nothing
            // more is skipped.
            parser.skipChildren();
        }
        return instance;
    }

    /**
     * Called once per key with the parser on that key's value. A key that matches none of the
     * names below leaves the instance untouched, and a repeated key overwrites the earlier value
     * because each branch simply assigns.
     */
    @Override
    public void parseField(JigsawExecuteState jigsawExecuteState, String str, JsonParser parser) throws IOException {
        // String keys need a non-null value: a JSON null makes getValueAsString return null and
        // checkNotNullParameter then throws, so input never sets a string field to null.
        if ("background".equals(str)) {
            String value = parser.getValueAsString(null);
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            jigsawExecuteState.background = value;
        } else if ("column".equals(str)) {
            // getValueAsInt converts numeric text such as "7" to 7 and yields 0 for values it
            // cannot convert, such as JSON null or an object; the other int keys and updated_time,
            // read through getValueAsLong, behave the same way.
            jigsawExecuteState.column = parser.getValueAsInt();
        } else if ("floating".equals(str)) {
            // The list is rebuilt until the matching END_ARRAY. Each nextToken puts the parser on
            // the start of an element, which the JigsawFloating mapper then consumes. An empty
            // array gives an empty ArrayList rather than the default EmptyList.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<JigsawFloating> arrayList = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    JigsawFloating floatingItem = COM_PIXEL_ART_JIGSAW_JIGSAWFLOATING__JSONOBJECTMAPPER.parse(parser);
                    arrayList.add(floatingItem);
                }
                Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
                jigsawExecuteState.floating = arrayList;
                return;
            }
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            jigsawExecuteState.floating = null;
        } else if ("id".equals(str)) {
            String value = parser.getValueAsString(null);
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            jigsawExecuteState.executeId = value;
        } else if ("pending".equals(str)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<JigsawPending> pendingList = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    JigsawPending pendingItem = COM_PIXEL_ART_JIGSAW_JIGSAWPENDING__JSONOBJECTMAPPER.parse(parser);
                    pendingList.add(pendingItem);
                }
                Intrinsics.checkNotNullParameter(pendingList, "<set-?>");
                jigsawExecuteState.pending = pendingList;
                return;
            }
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            jigsawExecuteState.pending = null;
        } else if ("pinned".equals(str)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> pinnedList = new ArrayList<>();
                // A JSON null element becomes a null entry in pinned. serialize drops null
                // entries, so such an entry does not survive a round trip.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String pinnedItem = parser.getValueAsString(null);
                    pinnedList.add(pinnedItem);
                }
                Intrinsics.checkNotNullParameter(pinnedList, "<set-?>");
                jigsawExecuteState.pinned = pinnedList;
                return;
            }
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            jigsawExecuteState.pinned = null;
        } else if ("rotate".equals(str)) {
            jigsawExecuteState.rotate = parser.getValueAsInt();
        } else if ("row".equals(str)) {
            jigsawExecuteState.row = parser.getValueAsInt();
        } else if ("saved_version".equals(str)) {
            jigsawExecuteState.savedVersion = parser.getValueAsInt();
        } else if ("screen_orientation".equals(str)) {
            jigsawExecuteState.screenOrientation = parser.getValueAsInt();
        } else if ("seconds".equals(str)) {
            jigsawExecuteState.seconds = parser.getValueAsInt();
        } else if ("section_on".equals(str)) {
            jigsawExecuteState.sectionOn = parser.getValueAsInt();
        } else if ("status".equals(str)) {
            String value = parser.getValueAsString(null);
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            jigsawExecuteState.status = value;
        } else if ("template".equals(str)) {
            String value = parser.getValueAsString(null);
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            jigsawExecuteState.template = value;
        } else if ("updated_time".equals(str)) {
            jigsawExecuteState.updatedTime = parser.getValueAsLong();
        }
    }

    @Override
    public void serialize(JigsawExecuteState jigsawExecuteState, JsonGenerator generator, boolean z) throws IOException {
        // z tells whether this call owns the surrounding braces: true writes a complete object,
        // and false writes only the key/value pairs into an object the caller has already opened
        // and will close.
        if (z) {
            generator.writeStartObject();
        }
        // Null strings and lists are left out entirely. Parsing the output back then leaves those
        // fields at their defaults (empty string or EmptyList.INSTANCE), not null.
        String background = jigsawExecuteState.background;
        if (background != null) {
            generator.writeFieldName("background");
            generator.writeString(background);
        }
        // Primitive fields have no null case, so column, rotate, row, saved_version,
        // screen_orientation, seconds, section_on and updated_time appear in every output.
        generator.writeFieldName("column");
        generator.writeNumber(jigsawExecuteState.column);
        List<JigsawFloating> floatingList = jigsawExecuteState.floating;
        if (floatingList != null) {
            generator.writeFieldName("floating");
            generator.writeStartArray();
            Iterator iterator = floatingList.iterator();
            while (iterator.hasNext()) {
                JigsawFloating jigsawFloating = (JigsawFloating) iterator.next();
                // Null elements are skipped, so a list of 5 entries with 2 nulls is written as an
                // array of 3 objects. Each element is passed true so it gets its own braces.
                if (jigsawFloating != null) {
                    COM_PIXEL_ART_JIGSAW_JIGSAWFLOATING__JSONOBJECTMAPPER.serialize(jigsawFloating, generator, true);
                }
            }
            generator.writeEndArray();
        }
        String executeId = jigsawExecuteState.executeId;
        if (executeId != null) {
            generator.writeFieldName("id");
            generator.writeString(executeId);
        }
        List<JigsawPending> pendingList = jigsawExecuteState.pending;
        if (pendingList != null) {
            generator.writeFieldName("pending");
            generator.writeStartArray();
            Iterator iterator = pendingList.iterator();
            while (iterator.hasNext()) {
                JigsawPending jigsawPending = (JigsawPending) iterator.next();
                if (jigsawPending != null) {
                    COM_PIXEL_ART_JIGSAW_JIGSAWPENDING__JSONOBJECTMAPPER.serialize(jigsawPending, generator, true);
                }
            }
            generator.writeEndArray();
        }
        List<String> pinnedList = jigsawExecuteState.pinned;
        if (pinnedList != null) {
            generator.writeFieldName("pinned");
            generator.writeStartArray();
            Iterator iterator = pinnedList.iterator();
            while (iterator.hasNext()) {
                // Pinned entries are plain strings and are written directly, with no nested
                // mapper.
                String pinnedItem = (String) iterator.next();
                if (pinnedItem != null) {
                    generator.writeString(pinnedItem);
                }
            }
            generator.writeEndArray();
        }
        generator.writeFieldName("rotate");
        generator.writeNumber(jigsawExecuteState.rotate);
        generator.writeFieldName("row");
        generator.writeNumber(jigsawExecuteState.row);
        generator.writeFieldName("saved_version");
        generator.writeNumber(jigsawExecuteState.savedVersion);
        generator.writeFieldName("screen_orientation");
        generator.writeNumber(jigsawExecuteState.screenOrientation);
        generator.writeFieldName("seconds");
        generator.writeNumber(jigsawExecuteState.seconds);
        generator.writeFieldName("section_on");
        generator.writeNumber(jigsawExecuteState.sectionOn);
        String status = jigsawExecuteState.status;
        if (status != null) {
            generator.writeFieldName("status");
            generator.writeString(status);
        }
        String template = jigsawExecuteState.template;
        if (template != null) {
            generator.writeFieldName("template");
            generator.writeString(template);
        }
        generator.writeFieldName("updated_time");
        generator.writeNumber(jigsawExecuteState.updatedTime);
        // Closing only when z is true keeps the braces balanced with the opening written above.
        if (z) {
            generator.writeEndObject();
        }
    }
}
