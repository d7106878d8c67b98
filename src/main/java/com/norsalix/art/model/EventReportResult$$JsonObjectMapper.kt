/*
 * Converts the answer of a post call between JSON and EventReportResult. errorCode is read as an
 * integer and errorMsg as a string, and both are written back every time. A null or non-numeric
 * errorCode reads as 0, the same value as an accepted answer. A numeric string such as "3" reads
 * as 3.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes EventReportResult as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `EventReportResult$$JsonObjectMapper` : JsonMapper<EventReportResult>() {

    override fun parse(fp: JsonParser): EventReportResult? {
        val instance = EventReportResult()
        if (fp.currentToken() == null) {
            fp.nextToken()
        }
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

    override fun parseField(instance: EventReportResult, fieldName: String?, fp: JsonParser) {
        if ("errorCode" == fieldName) {
            instance.errorCode = fp.getValueAsInt()
        } else if ("errorMsg" == fieldName) {
            // A JSON null message becomes "", matching the data class default.
            instance.errorMsg = fp.getValueAsString("")
        }
    }

    override fun serialize(instance: EventReportResult, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Both keys are always written. With writeStartAndEnd false they go into an object the
        // caller already opened.
        jgen.writeNumberField("errorCode", instance.errorCode)
        jgen.writeStringField("errorMsg", instance.errorMsg)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
