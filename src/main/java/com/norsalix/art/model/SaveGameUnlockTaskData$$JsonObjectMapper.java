/*
 * Reads and writes the JSON form of an unlock-task save snapshot with Jackson's streaming parser
 * and generator, under the single key "unlock_task_list". parse checks that it starts at an object
 * and walks its fields, handing each one to parseField. parseField fills the list by delegating
 * each array element to the UnlockTaskInfo mapper. serialize mirrors this, using the same shared
 * element mapper. The snapshot itself is built through the flag constructor, so its list starts
 * out null until the key is found.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SaveGameUnlockTaskData$$JsonObjectMapper extends JsonMapper<SaveGameUnlockTaskData> {
    /**
     * Element mapper that both parseField and serialize use for each list entry, looked up once
     * when the class loads.
     */
    private static final JsonMapper<UnlockTaskInfo> COM_PIXEL_ART_DATABASE_ENTITY_UNLOCKTASKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnlockTaskInfo.class);

    @Override
    public SaveGameUnlockTaskData parse(JsonParser errorCode) throws IOException {
        // Flag value 1 selects the null default for the list, so a JSON object without
        // "unlock_task_list" yields a snapshot whose list is null rather than empty.
        SaveGameUnlockTaskData obj = new SaveGameUnlockTaskData(null, 1, null);
        // A fresh parser has no current token yet, so it is advanced once; a parser handed over
        // mid-stream is already positioned on the value.
        if (errorCode.currentToken() == null) {
            errorCode.nextToken();
        }
        // Any non-object value (for example a JSON null) is skipped whole and reported as null,
        // not as an empty snapshot.
        if (errorCode.currentToken() != JsonToken.START_OBJECT) {
            errorCode.skipChildren();
            return null;
        }
        while (errorCode.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = errorCode.currentName();
            errorCode.nextToken();
            parseField(obj, fieldName, errorCode);
            // After parseField, skipChildren moves past any object or array value that parseField
            // did not consume, such as an unknown nested field. This keeps the next nextToken on a
            // field name.
            errorCode.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(SaveGameUnlockTaskData saveGameUnlockTaskData, String str, JsonParser errorCode) throws IOException {
        // Only "unlock_task_list" is recognised; any other key is ignored here and skipped by the
        // caller.
        if ("unlock_task_list".equals(str)) {
            // A value that is not an array (for example null) clears the list instead of keeping
            // an earlier value.
            if (errorCode.currentToken() != JsonToken.START_ARRAY) {
                saveGameUnlockTaskData.setUnlockList(null);
                return;
            }
            ArrayList<UnlockTaskInfo> arrayList2 = new ArrayList<>();
            // Each nextToken moves onto the next element's first token, which is the position the
            // element mapper expects. The loop ends on END_ARRAY, so [] gives an empty list rather
            // than null.
            while (errorCode.nextToken() != JsonToken.END_ARRAY) {
                arrayList2.add(COM_PIXEL_ART_DATABASE_ENTITY_UNLOCKTASKINFO__JSONOBJECTMAPPER.parse(errorCode));
            }
            saveGameUnlockTaskData.setUnlockList(arrayList2);
        }
    }

    @Override
    public void serialize(SaveGameUnlockTaskData saveGameUnlockTaskData, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // z says whether this call owns the enclosing braces. Passing false lets the fields be
        // written into an object that another generator call has already opened.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List arrayList = saveGameUnlockTaskData.getUnlockList();
        // A null list omits the key entirely, so it parses back as null. An empty list writes
        // "unlock_task_list":[].
        if (arrayList != null) {
            jsonGenerator.writeFieldName("unlock_task_list");
            jsonGenerator.writeStartArray();
            for (UnlockTaskInfo unlockTaskInfo : (List<UnlockTaskInfo>) arrayList) {
                // Null entries are dropped, so the written array can be shorter than the list: [a,
                // null, b] is written as two objects.
                if (unlockTaskInfo != null) {
                    COM_PIXEL_ART_DATABASE_ENTITY_UNLOCKTASKINFO__JSONOBJECTMAPPER.serialize(unlockTaskInfo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
