package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ixvonix.lib.JsonGenerator;
import com.ixvonix.lib.JsonParser;
import com.ixvonix.lib.JsonToken;
import com.ixvonix.lib.Intrinsics;
import com.norsalix.art.model.Owner;

import java.io.IOException;
import java.util.Objects;

/**
 * LoganSquare mapper for ResourceState. Keys are accepted in any order and written in alphabetical
 * order. The Owner mapper is looked up once and reused for every nested owner object.
 */
public final class ResourceState$$JsonObjectMapper extends JsonMapper<ResourceState> {
    private static final JsonMapper<Owner> COM_PIXEL_ART_MODEL_OWNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Owner.class);

    @Override
    public ResourceState parse(JsonParser jsonParser) throws IOException {
        // The instance starts from the no-arg constructor, so any key absent from the input keeps
        // that default: "" for id, title, preview, status and parentThemeId, and 0L for ifCollect
        // and collectTime.
        ResourceState instance = new ResourceState();
        if (jsonParser.r() == null) {
            jsonParser.T0();
        }
        // Input whose current token is not START_OBJECT yields null instead of an instance, so
        // callers must handle a null result.
        if (jsonParser.r() != JsonToken.START_OBJECT) {
            jsonParser.Y0();
            return null;
        }
        // Each pass hands the current field name to parseField, until END_OBJECT ends the loop.
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.o();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.Y0();
        }
        return instance;
    }

    @Override
    public void parseField(ResourceState instance, String fieldName, JsonParser jsonParser) throws IOException {
        // l is never assigned, so a JSON null for collect_time or if_collect stores null rather
        // than 0.
        Long l = null;
        // Keys not listed in this chain fall through every branch and are ignored.
        if ("blind".equals(fieldName)) {
            instance.blind = jsonParser.q0();
        } else if ("collect_time".equals(fieldName)) {
            instance.collectTime = jsonParser.r() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.u0()) : l;
        } else if ("created_at".equals(fieldName)) {
            instance.createdAt = jsonParser.u0();
        } else if ("finish".equals(fieldName)) {
            instance.finish = jsonParser.P0(null);
        } else if ("id".equals(fieldName)) {
            // id, title and preview are the only strings passed to Intrinsics.e after reading;
            // every other string is stored as read.
            String id = jsonParser.P0(null);
            Objects.requireNonNull(instance);
            Intrinsics.e(id, "<set-?>");
            instance.id = id;
        } else if ("if_collect".equals(fieldName)) {
            instance.ifCollect = jsonParser.r() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.u0()) : l;
        } else if ("likes".equals(fieldName)) {
            instance.likes = jsonParser.q0();
        } else if ("music".equals(fieldName)) {
            instance.music = jsonParser.P0(null);
        } else if ("owner".equals(fieldName)) {
            // owner is handed to the nested Owner mapper and its result replaces the field.
            instance.owner = COM_PIXEL_ART_MODEL_OWNER__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("parent_theme_id".equals(fieldName)) {
            instance.parentThemeId = jsonParser.P0(null);
        } else if ("preview".equals(fieldName)) {
            String preview = jsonParser.P0(null);
            Objects.requireNonNull(instance);
            Intrinsics.e(preview, "<set-?>");
            instance.preview = preview;
        } else if ("previewClean".equals(fieldName)) {
            instance.previewClean = jsonParser.P0(null);
        } else if ("previewFinish".equals(fieldName)) {
            instance.previewFinish = jsonParser.P0(null);
        } else if ("preview_animation".equals(fieldName)) {
            instance.previewAnimation = jsonParser.P0(null);
        } else if ("remove_watermark".equals(fieldName)) {
            instance.removeWatermark = jsonParser.Z();
        } else if ("show_gray".equals(fieldName)) {
            instance.showGray = jsonParser.q0();
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.P0(null);
        } else if ("sub_script".equals(fieldName)) {
            instance.subScript = jsonParser.q0();
        } else if ("task_type".equals(fieldName)) {
            instance.taskType = jsonParser.q0();
        } else if ("title".equals(fieldName)) {
            String title = jsonParser.P0(null);
            Objects.requireNonNull(instance);
            Intrinsics.e(title, "<set-?>");
            instance.title = title;
        } else if ("ugc_liked".equals(fieldName)) {
            instance.ugcLiked = jsonParser.Z();
        } else if ("ugc_own".equals(fieldName)) {
            instance.ugcOwn = jsonParser.Z();
        } else if ("ugc_reported".equals(fieldName)) {
            instance.ugcReported = jsonParser.Z();
        } else if ("unit_price".equals(fieldName)) {
            instance.unitPrice = jsonParser.q0();
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.P0(null);
        }
    }

    @Override
    public void serialize(ResourceState object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, the start and end of the object are left to the caller.
        if (writeStartAndEnd) {
            jsonGenerator.Z();
        }
        // Primitive fields are always written, while null strings, null Longs and a null owner are
        // left out rather than written as null. On parse, a dropped id comes back as "" and a
        // dropped collectTime as 0L, so a null does not survive a round trip for those fields.
        int blind = object.blind;
        jsonGenerator.r("blind");
        jsonGenerator.S(blind);
        Long collectTime = object.collectTime;
        if (collectTime != null) {
            long collectTimeValue = collectTime.longValue();
            jsonGenerator.r("collect_time");
            jsonGenerator.X(collectTimeValue);
        }
        long createdAt = object.createdAt;
        jsonGenerator.r("created_at");
        jsonGenerator.X(createdAt);
        String finish = object.finish;
        if (finish != null) {
            jsonGenerator.r("finish");
            jsonGenerator.d0(finish);
        }
        String id = object.id;
        if (id != null) {
            jsonGenerator.r("id");
            jsonGenerator.d0(id);
        }
        Long ifCollect = object.ifCollect;
        if (ifCollect != null) {
            long ifCollectValue = ifCollect.longValue();
            jsonGenerator.r("if_collect");
            jsonGenerator.X(ifCollectValue);
        }
        int likes = object.likes;
        jsonGenerator.r("likes");
        jsonGenerator.S(likes);
        String music = object.music;
        if (music != null) {
            jsonGenerator.r("music");
            jsonGenerator.d0(music);
        }
        if (object.owner != null) {
            jsonGenerator.r("owner");
            // Passing true makes the Owner mapper write owner as a complete nested object.
            COM_PIXEL_ART_MODEL_OWNER__JSONOBJECTMAPPER.serialize(object.owner, jsonGenerator, true);
        }
        String parentThemeId = object.parentThemeId;
        if (parentThemeId != null) {
            jsonGenerator.r("parent_theme_id");
            jsonGenerator.d0(parentThemeId);
        }
        String preview = object.preview;
        if (preview != null) {
            jsonGenerator.r("preview");
            jsonGenerator.d0(preview);
        }
        String previewClean = object.previewClean;
        if (previewClean != null) {
            jsonGenerator.r("previewClean");
            jsonGenerator.d0(previewClean);
        }
        String previewFinish = object.previewFinish;
        if (previewFinish != null) {
            jsonGenerator.r("previewFinish");
            jsonGenerator.d0(previewFinish);
        }
        String previewAnimation = object.previewAnimation;
        if (previewAnimation != null) {
            jsonGenerator.r("preview_animation");
            jsonGenerator.d0(previewAnimation);
        }
        boolean removeWatermark = object.removeWatermark;
        jsonGenerator.r("remove_watermark");
        jsonGenerator.c(removeWatermark);
        int showGray = object.showGray;
        jsonGenerator.r("show_gray");
        jsonGenerator.S(showGray);
        String status = object.status;
        if (status != null) {
            jsonGenerator.r("status");
            jsonGenerator.d0(status);
        }
        int subScript = object.subScript;
        jsonGenerator.r("sub_script");
        jsonGenerator.S(subScript);
        int taskType = object.taskType;
        jsonGenerator.r("task_type");
        jsonGenerator.S(taskType);
        String title = object.title;
        if (title != null) {
            jsonGenerator.r("title");
            jsonGenerator.d0(title);
        }
        boolean ugcLiked = object.ugcLiked;
        jsonGenerator.r("ugc_liked");
        jsonGenerator.c(ugcLiked);
        boolean ugcOwn = object.ugcOwn;
        jsonGenerator.r("ugc_own");
        jsonGenerator.c(ugcOwn);
        boolean ugcReported = object.ugcReported;
        jsonGenerator.r("ugc_reported");
        jsonGenerator.c(ugcReported);
        int unitPrice = object.unitPrice;
        jsonGenerator.r("unit_price");
        jsonGenerator.S(unitPrice);
        String url = object.url;
        if (url != null) {
            jsonGenerator.r("url");
            jsonGenerator.d0(url);
        }
        if (writeStartAndEnd) {
            jsonGenerator.o();
        }
    }
}
