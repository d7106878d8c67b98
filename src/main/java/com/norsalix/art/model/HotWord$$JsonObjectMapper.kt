/*
 * Converts one search suggestion between JSON and HotWord, reading text and query as strings and
 * writing both back every time. The derived name property is not written, since it only repeats
 * query.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes HotWord as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `HotWord$$JsonObjectMapper` : JsonMapper<HotWord>() {

    override fun parse(fp: JsonParser): HotWord? {
        val instance = HotWord()
        if (fp.currentToken() == null) {
            fp.nextToken()
        }
        // Any value that is not an object, such as an array or a bare string, is skipped and
        // yields null.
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

    override fun parseField(instance: HotWord, fieldName: String?, fp: JsonParser) {
        // A JSON null or a nested value reads as "", and a number such as 5 reads as "5".
        if ("text" == fieldName) {
            instance.text = fp.getValueAsString("")
        } else if ("query" == fieldName) {
            instance.query = fp.getValueAsString("")
        }
    }

    override fun serialize(instance: HotWord, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Both keys are written even when empty, so the output always holds text and query.
        jgen.writeStringField("text", instance.text)
        jgen.writeStringField("query", instance.query)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
