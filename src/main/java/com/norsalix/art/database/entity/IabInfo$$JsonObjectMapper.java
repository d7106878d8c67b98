/*
 * Reads and writes IabInfo as a JSON object with the keys "sku_id", "purchase_token",
 * "auto_renewing" and "purchase_state". parse moves into a single object, sends each key and its
 * value token to parseField, and skips whatever that call leaves unread. serialize emits the
 * fields in a fixed order under the same keys. The key strings in parseField, serialize and the
 * entity's @JsonField names must stay identical for a round trip to work.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Objects;

public final class IabInfo$$JsonObjectMapper extends JsonMapper<IabInfo> {

    @Override
    public final IabInfo parse(JsonParser parser) throws IOException {
        IabInfo instance = new IabInfo();
        if (parser.currentToken() == null) {
            parser.nextToken();
        }
        // Returns null for a value that is not an object, after skipping it.
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            parseField(instance, fieldName, parser);
            // Needed so an unknown key with an object or array value is passed over whole.
            parser.skipChildren();
        }
        return instance;
    }

	@Override
	public final void parseField(IabInfo instance, String fieldName, JsonParser parser) throws IOException {
        if ("auto_renewing".equals(fieldName)) {
            // getValueAsInt reads a JSON true as 1 and false as 0, so either form fills this int.
            instance.autoRenewing = parser.getValueAsInt();
        } else if ("sku_id".equals(fieldName)) {
            // For either string key, a null or nested value makes getValueAsString return null,
            // and the check then throws.
            String skuId = parser.getValueAsString(null);
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(skuId, "<set-?>");
            instance.skuId = skuId;
        } else if ("purchase_state".equals(fieldName)) {
            instance.purchaseState = parser.getValueAsInt();
        } else if ("purchase_token".equals(fieldName)) {
            String purchaseToken = parser.getValueAsString(null);
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(purchaseToken, "<set-?>");
            instance.purchaseToken = purchaseToken;
        }
    }

	@Override
	public final void serialize(IabInfo entity, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        int autoRenewing = entity.autoRenewing;
        generator.writeFieldName("auto_renewing");
        generator.writeNumber(autoRenewing);
        String skuId = entity.skuId;
        // The two strings are written only when non-null; the two ints are always written.
        if (skuId != null) {
            generator.writeFieldName("sku_id");
            generator.writeString(skuId);
        }
        int purchaseState = entity.purchaseState;
        generator.writeFieldName("purchase_state");
        generator.writeNumber(purchaseState);
        String purchaseToken = entity.purchaseToken;
        if (purchaseToken != null) {
            generator.writeFieldName("purchase_token");
            generator.writeString(purchaseToken);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
