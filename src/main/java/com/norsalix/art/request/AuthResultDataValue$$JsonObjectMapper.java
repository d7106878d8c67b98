/*
 * Reads and writes the nested store payload, an object with one string key, "value". parse walks
 * the object and hands each key to parseField, which ignores every key other than "value".
 * serialize writes "value" only when it is non-null, so {} and {"value":null} both parse back to a
 * null value.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthResultDataValue$$JsonObjectMapper extends JsonMapper<AuthResultDataValue> {
    @Override
    public AuthResultDataValue parse(JsonParser errorCode) throws IOException {
        AuthResultDataValue obj = new AuthResultDataValue();
        if (errorCode.currentToken() == null) {
            errorCode.nextToken();
        }
        // A non-object payload (for example "data":null) yields null, which AuthResultData then
        // stores as its data.
        if (errorCode.currentToken() != JsonToken.START_OBJECT) {
            errorCode.skipChildren();
            return null;
        }
        while (errorCode.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = errorCode.currentName();
            errorCode.nextToken();
            parseField(obj, fieldName, errorCode);
            // Moves past nested values under unknown keys so the next nextToken lands on a key.
            errorCode.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(AuthResultDataValue authResultDataValue, String str, JsonParser errorCode) throws IOException {
        if ("value".equals(str)) {
            // A number is returned as its text, and a JSON null, object or array gives null,
            // because of the null default.
            authResultDataValue.value = errorCode.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AuthResultDataValue authResultDataValue, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        String str = authResultDataValue.value;
        if (str != null) {
            jsonGenerator.writeFieldName("value");
            jsonGenerator.writeString(str);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
