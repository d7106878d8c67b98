/*
 * Converts between a JSON body and SearchQuery with Jackson's streaming parser and generator.
 * parse walks the object's keys and hands each value to parseField, which sets the matching
 * property. serialize writes the three properties back under the same key names.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes SearchQuery as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `SearchQuery$$JsonObjectMapper` : JsonMapper<SearchQuery>() {

    /**
     * If the parser has not been advanced yet, it is first moved to its opening token. A value
     * that is not an object is skipped whole and gives null. skipChildren after parseField moves
     * past any object or array value that was not read, so the loop goes on at the next key.
     */
    override fun parse(fp: JsonParser): SearchQuery? {
        val instance = SearchQuery()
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

    override fun parseField(instance: SearchQuery, fieldName: String?, fp: JsonParser) {
        if ("keyword" == fieldName) {
            instance.keyword = fp.getValueAsString("")
        } else if ("pageNum" == fieldName) {
            // getValueAsInt falls back to 0, so "pageNum": null or a non-numeric string gives 0. A
            // missing key instead keeps the default of 1.
            instance.pageNum = fp.getValueAsInt()
        } else if ("pageSize" == fieldName) {
            instance.pageSize = fp.getValueAsInt()
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object the caller has already opened.
     */
    override fun serialize(instance: SearchQuery, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeStringField("keyword", instance.keyword)
        jgen.writeNumberField("pageNum", instance.pageNum)
        jgen.writeNumberField("pageSize", instance.pageSize)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
