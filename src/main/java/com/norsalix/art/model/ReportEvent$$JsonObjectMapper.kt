/*
 * Converts ReportEvent to and from JSON with LoganSquare's Jackson streaming API, using the short
 * keys "d" for data and "n" for name. parse checks for an object and sends each field to
 * parseField. serialize writes d before n, and both are written every time because neither
 * property can be null.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ReportEvent$$JsonObjectMapper` : JsonMapper<ReportEvent>() {

    override fun parse(fp: JsonParser): ReportEvent? {
        val instance = ReportEvent()
        if (fp.currentToken() == null) {
            fp.nextToken()
        }

        // A non-object value such as null is skipped and returns null.
        if (fp.currentToken() != JsonToken.START_OBJECT) {
            fp.skipChildren()
            return null
        }

        while (fp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = fp.currentName()
            fp.nextToken()

            parseField(instance, fieldName, fp)
            fp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ReportEvent, fieldName: String?, fp: JsonParser) {
        if ("d".equals(fieldName)) {
            // Strings and other scalars are stored as text; null, an object or an array stores the
            // empty string.
            instance.data = fp.getValueAsString("")
        } else if ("n".equals(fieldName)) {
            instance.name = fp.getValueAsString("")
        }
    }

    override fun serialize(instance: ReportEvent, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Always written, as "" when empty.
        instance.data?.let { tmpValue ->
            jgen.writeFieldName("d")
            jgen.writeString(tmpValue)
        }
        instance.name?.let { tmpValue ->
            jgen.writeFieldName("n")
            jgen.writeString(tmpValue)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
