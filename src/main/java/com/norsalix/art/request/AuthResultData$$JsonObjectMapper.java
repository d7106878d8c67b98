/*
 * Converts between AuthResultData and its JSON form, mapping the keys "data", "errCode" and
 * "errMsg" to the fields data, errorCode and errorMsg. parse walks the top-level object and hands
 * each key to parseField. The nested "data" object is handed to the AuthResultDataValue mapper in
 * both directions. Unknown keys are skipped.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthResultData$$JsonObjectMapper extends JsonMapper<AuthResultData> {
    private static final JsonMapper<AuthResultDataValue> COM_PIXEL_ART_REQUEST_AUTHRESULTDATAVALUE__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthResultDataValue.class);

    @Override
    public AuthResultData parse(JsonParser errorCode) throws IOException {
        AuthResultData obj = new AuthResultData();
        if (errorCode.currentToken() == null) {
            errorCode.nextToken();
        }
        // A top-level value that is not an object is skipped and turned into null, so callers must
        // handle a null result.
        if (errorCode.currentToken() != JsonToken.START_OBJECT) {
            errorCode.skipChildren();
            return null;
        }
        while (errorCode.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = errorCode.currentName();
            errorCode.nextToken();
            parseField(obj, fieldName, errorCode);
            // Skips any nested value that parseField left unconsumed, for example an unknown
            // object field, so the loop resumes on the next key.
            errorCode.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(AuthResultData authResultData, String str, JsonParser errorCode) throws IOException {
        if ("data".equals(str)) {
            // A "data" value that is not an object makes the nested mapper return null, so data
            // ends up null.
            authResultData.data = COM_PIXEL_ART_REQUEST_AUTHRESULTDATAVALUE__JSONOBJECTMAPPER.parse(errorCode);
        } else if ("errCode".equals(str)) {
            // getValueAsInt converts numeric text and gives 0 for values it cannot convert. A
            // missing key also leaves the field at 0.
            authResultData.errorCode = errorCode.getValueAsInt();
        } else if ("errMsg".equals(str)) {
            // Passing null as the default means a JSON null, or a value that cannot be read as a
            // string, gives null rather than an empty string.
            authResultData.errorMsg = errorCode.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AuthResultData authResultData, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (authResultData.data != null) {
            jsonGenerator.writeFieldName("data");
            COM_PIXEL_ART_REQUEST_AUTHRESULTDATAVALUE__JSONOBJECTMAPPER.serialize(authResultData.data, jsonGenerator, true);
        }
        // errCode is always written, even when it is 0, because an int field has no "absent"
        // state. data and errMsg are omitted when null.
        int errorCode = authResultData.errorCode;
        jsonGenerator.writeFieldName("errCode");
        jsonGenerator.writeNumber(errorCode);
        String str = authResultData.errorMsg;
        if (str != null) {
            jsonGenerator.writeFieldName("errMsg");
            jsonGenerator.writeString(str);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
