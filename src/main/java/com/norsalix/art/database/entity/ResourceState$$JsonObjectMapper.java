/*
 * Converts ResourceState to and from JSON with a streaming Jackson parser and generator, in the
 * shape LoganSquare mappers take. parse walks one JSON object and hands each key and its value
 * token to parseField, which matches the key against 25 names, stores the value and ignores any
 * other key. serialize writes the same keys back: primitive fields always, and reference fields
 * only when they are non-null. The nested owner object goes to a shared Owner mapper in both
 * directions. Both methods handle the keys in ASCII order of their JSON names.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.Owner;

import java.io.IOException;
import java.util.Objects;

public final class ResourceState$$JsonObjectMapper extends JsonMapper<ResourceState> {
    /**
     * Looked up once when the class loads, and reused for every nested owner both when parsing and
     * when writing.
     */
    private static final JsonMapper<Owner> COM_PIXEL_ART_MODEL_OWNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Owner.class);

    @Override
    public ResourceState parse(JsonParser jsonParser) throws IOException {
        // Built through the no-argument constructor, so keys absent from the JSON keep its
        // defaults: id, title and preview stay "", and collectTime and ifCollect stay 0L.
        ResourceState instance = new ResourceState();
        // A parser that has not been advanced yet has no current token, so step onto the first
        // one. When called for a nested value, the parser already sits on it and is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null, array or scalar, yields null and the
        // new instance is dropped. skipChildren moves past an array or object so the caller's
        // position stays at the end of that value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Step from the key onto its value so parseField reads the value token, not the key.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField left the parser on the start of an object or array it did not consume,
            // as for an unknown key holding a nested value, this jumps to the matching end so the
            // next nextToken lands on a key. On any other token it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ResourceState instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Always null; it is the value stored for collect_time and if_collect when the JSON holds
        // an explicit null. An explicit null therefore ends as null, while a missing key keeps the
        // constructor's 0L.
        Long l = null;
        if ("blind".equals(fieldName)) {
            // Int, long and boolean keys go through getValueAsInt, getValueAsLong and
            // getValueAsBoolean, which fall back to 0 or false for a JSON null or for a value they
            // cannot convert.
            instance.blind = jsonParser.getValueAsInt();
        } else if ("collect_time".equals(fieldName)) {
            instance.collectTime = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : l;
        } else if ("created_at".equals(fieldName)) {
            instance.createdAt = jsonParser.getValueAsLong();
        } else if ("finish".equals(fieldName)) {
            instance.finish = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // For id, title and preview, a JSON null or non-scalar value becomes a null string,
            // and checkNotNullParameter then throws, so the whole parse fails instead of storing
            // null.
            String id = jsonParser.getValueAsString(null);
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            instance.id = id;
        } else if ("if_collect".equals(fieldName)) {
            instance.ifCollect = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : l;
        } else if ("likes".equals(fieldName)) {
            instance.likes = jsonParser.getValueAsInt();
        } else if ("music".equals(fieldName)) {
            instance.music = jsonParser.getValueAsString(null);
        } else if ("owner".equals(fieldName)) {
            // The nested mapper is handed the parser positioned on the value token, and its
            // result, possibly null, becomes the owner.
            instance.owner = COM_PIXEL_ART_MODEL_OWNER__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("parent_theme_id".equals(fieldName)) {
            instance.parentThemeId = jsonParser.getValueAsString(null);
        } else if ("preview".equals(fieldName)) {
            String preview = jsonParser.getValueAsString(null);
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(preview, "<set-?>");
            instance.preview = preview;
        } else if ("previewClean".equals(fieldName)) {
            instance.previewClean = jsonParser.getValueAsString(null);
        } else if ("previewFinish".equals(fieldName)) {
            instance.previewFinish = jsonParser.getValueAsString(null);
        } else if ("preview_animation".equals(fieldName)) {
            instance.previewAnimation = jsonParser.getValueAsString(null);
        } else if ("remove_watermark".equals(fieldName)) {
            instance.removeWatermark = jsonParser.getValueAsBoolean();
        } else if ("show_gray".equals(fieldName)) {
            instance.showGray = jsonParser.getValueAsInt();
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsString(null);
        } else if ("sub_script".equals(fieldName)) {
            instance.subScript = jsonParser.getValueAsInt();
        } else if ("task_type".equals(fieldName)) {
            instance.taskType = jsonParser.getValueAsInt();
        } else if ("title".equals(fieldName)) {
            String title = jsonParser.getValueAsString(null);
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(title, "<set-?>");
            instance.title = title;
        } else if ("ugc_liked".equals(fieldName)) {
            instance.ugcLiked = jsonParser.getValueAsBoolean();
        } else if ("ugc_own".equals(fieldName)) {
            instance.ugcOwn = jsonParser.getValueAsBoolean();
        } else if ("ugc_reported".equals(fieldName)) {
            instance.ugcReported = jsonParser.getValueAsBoolean();
        } else if ("unit_price".equals(fieldName)) {
            instance.unitPrice = jsonParser.getValueAsInt();
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ResourceState object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false only the fields are written, letting a caller emit them
        // inside an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are written unconditionally, so a default 0 or false still appears in
        // the output.
        int blind = object.blind;
        jsonGenerator.writeFieldName("blind");
        jsonGenerator.writeNumber(blind);
        Long collectTime = object.collectTime;
        // A null Long is skipped rather than written as JSON null. When such output is parsed back
        // the key is absent, so the field becomes 0L from the constructor, not null.
        if (collectTime != null) {
            long collectTimeValue = collectTime.longValue();
            jsonGenerator.writeFieldName("collect_time");
            jsonGenerator.writeNumber(collectTimeValue);
        }
        long createdAt = object.createdAt;
        jsonGenerator.writeFieldName("created_at");
        jsonGenerator.writeNumber(createdAt);
        String finish = object.finish;
        if (finish != null) {
            jsonGenerator.writeFieldName("finish");
            jsonGenerator.writeString(finish);
        }
        String id = object.id;
        if (id != null) {
            jsonGenerator.writeFieldName("id");
            jsonGenerator.writeString(id);
        }
        Long ifCollect = object.ifCollect;
        if (ifCollect != null) {
            long ifCollectValue = ifCollect.longValue();
            jsonGenerator.writeFieldName("if_collect");
            jsonGenerator.writeNumber(ifCollectValue);
        }
        int likes = object.likes;
        jsonGenerator.writeFieldName("likes");
        jsonGenerator.writeNumber(likes);
        String music = object.music;
        if (music != null) {
            jsonGenerator.writeFieldName("music");
            jsonGenerator.writeString(music);
        }
        // Passing true makes the Owner mapper wrap its fields in their own braces, producing a
        // nested object under the owner key.
        if (object.owner != null) {
            jsonGenerator.writeFieldName("owner");
            COM_PIXEL_ART_MODEL_OWNER__JSONOBJECTMAPPER.serialize(object.owner, jsonGenerator, true);
        }
        String parentThemeId = object.parentThemeId;
        if (parentThemeId != null) {
            jsonGenerator.writeFieldName("parent_theme_id");
            jsonGenerator.writeString(parentThemeId);
        }
        String preview = object.preview;
        if (preview != null) {
            jsonGenerator.writeFieldName("preview");
            jsonGenerator.writeString(preview);
        }
        String previewClean = object.previewClean;
        if (previewClean != null) {
            jsonGenerator.writeFieldName("previewClean");
            jsonGenerator.writeString(previewClean);
        }
        String previewFinish = object.previewFinish;
        if (previewFinish != null) {
            jsonGenerator.writeFieldName("previewFinish");
            jsonGenerator.writeString(previewFinish);
        }
        String previewAnimation = object.previewAnimation;
        if (previewAnimation != null) {
            jsonGenerator.writeFieldName("preview_animation");
            jsonGenerator.writeString(previewAnimation);
        }
        boolean removeWatermark = object.removeWatermark;
        jsonGenerator.writeFieldName("remove_watermark");
        jsonGenerator.writeBoolean(removeWatermark);
        int showGray = object.showGray;
        jsonGenerator.writeFieldName("show_gray");
        jsonGenerator.writeNumber(showGray);
        String status = object.status;
        if (status != null) {
            jsonGenerator.writeFieldName("status");
            jsonGenerator.writeString(status);
        }
        int subScript = object.subScript;
        jsonGenerator.writeFieldName("sub_script");
        jsonGenerator.writeNumber(subScript);
        int taskType = object.taskType;
        jsonGenerator.writeFieldName("task_type");
        jsonGenerator.writeNumber(taskType);
        String title = object.title;
        if (title != null) {
            jsonGenerator.writeFieldName("title");
            jsonGenerator.writeString(title);
        }
        boolean ugcLiked = object.ugcLiked;
        jsonGenerator.writeFieldName("ugc_liked");
        jsonGenerator.writeBoolean(ugcLiked);
        boolean ugcOwn = object.ugcOwn;
        jsonGenerator.writeFieldName("ugc_own");
        jsonGenerator.writeBoolean(ugcOwn);
        boolean ugcReported = object.ugcReported;
        jsonGenerator.writeFieldName("ugc_reported");
        jsonGenerator.writeBoolean(ugcReported);
        int unitPrice = object.unitPrice;
        jsonGenerator.writeFieldName("unit_price");
        jsonGenerator.writeNumber(unitPrice);
        String url = object.url;
        if (url != null) {
            jsonGenerator.writeFieldName("url");
            jsonGenerator.writeString(url);
        }
        // Closes the object only when this call opened it, keeping start and end balanced.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
