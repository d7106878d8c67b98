package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.ixvonix.lib.JsonGenerator;
import com.ixvonix.lib.JsonParser;
import com.ixvonix.lib.JsonToken;
import com.ixvonix.lib.Intrinsics;

import java.io.IOException;
import java.util.Objects;

/**
 * LoganSquare mapper for UnlockTaskInfo, using the same read loop as the ResourceState mapper.
 */
public final class UnlockTaskInfo$$JsonObjectMapper extends JsonMapper<UnlockTaskInfo> {
    @Override
    public UnlockTaskInfo parse(JsonParser jsonParser) throws IOException {
        // A missing id key leaves id as "" and a missing unlock_by leaves unlockBy null, since the
        // instance comes from the no-arg constructor.
        UnlockTaskInfo instance = new UnlockTaskInfo();
        if (jsonParser.r() == null) {
            jsonParser.T0();
        }
        // Input whose current token is not START_OBJECT returns null rather than an empty
        // instance.
        if (jsonParser.r() != JsonToken.START_OBJECT) {
            jsonParser.Y0();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.o();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.Y0();
        }
        return instance;
    }

    @Override
    public void parseField(UnlockTaskInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys other than id and unlock_by are ignored.
        if ("id".equals(fieldName)) {
            String id = jsonParser.P0(null);
            Objects.requireNonNull(instance);
            Intrinsics.e(id, "<set-?>");
            instance.id = id;
        } else if ("unlock_by".equals(fieldName)) {
            instance.unlockBy = jsonParser.P0(null);
        }
    }

    @Override
    public void serialize(UnlockTaskInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.Z();
        }
        String id = object.id;
        // Null fields are skipped rather than written as null. A skipped id parses back as "", and
        // a skipped unlockBy as null.
        if (id != null) {
            jsonGenerator.r("id");
            jsonGenerator.d0(id);
        }
        String unlockBy = object.unlockBy;
        if (unlockBy != null) {
            jsonGenerator.r("unlock_by");
            jsonGenerator.d0(unlockBy);
        }
        if (writeStartAndEnd) {
            jsonGenerator.o();
        }
    }
}
