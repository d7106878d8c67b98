/*
 * Converts between a JSON body and SearchResult with Jackson's streaming API. Each of the two
 * lists is read and written element by element through the PaintingTaskBrief mapper held in the
 * companion object. parse drives the key loop and gives each value to parseField. serialize writes
 * the keyword and both arrays under the same snake_case keys that parseField reads.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes SearchResult as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `SearchResult$$JsonObjectMapper` : JsonMapper<SearchResult>() {

    /**
     * Same key loop as the other mappers. A top-level value that is not an object is skipped and
     * gives null; skipChildren steps over any value parseField left unread.
     */
    override fun parse(fp: JsonParser): SearchResult? {
        val instance = SearchResult()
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

    override fun parseField(instance: SearchResult, fieldName: String?, fp: JsonParser) {
        if ("keywords" == fieldName) {
            // A JSON null, object or array gives the empty string. A number or boolean is kept as
            // its text.
            instance.keywords = fp.getValueAsString("")
        } else if ("search_list" == fieldName) {
            // A non-array value, including null, becomes an empty list.
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<PaintingTaskBrief>()
                // After each element is parsed, the parser sits on that element's last token.
                // nextToken therefore lands on the next element's start or on the array's end.
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    // The shared mapper returns null for an element that is not an object, and
                    // that null is added to the list as it is.
                    list.add(paintingTaskBriefMapper.parse(fp))
                }
                instance.searchList = list
            } else {
                instance.searchList = listOf()
            }
        } else if ("rec_list" == fieldName) {
            // A non-array value, including null, becomes an empty list.
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<PaintingTaskBrief>()
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(paintingTaskBriefMapper.parse(fp))
                }
                instance.recList = list
            } else {
                instance.recList = listOf()
            }
        }
    }

    override fun serialize(instance: SearchResult, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeStringField("keywords", instance.keywords)
        // Both arrays are always written, even when empty. Each element is written as a complete
        // object by the PaintingTaskBrief mapper.
        jgen.writeFieldName("search_list")
        jgen.writeStartArray()
        instance.searchList.forEach { paintingTaskBriefMapper.serialize(it, jgen, true) }
        jgen.writeEndArray()
        jgen.writeFieldName("rec_list")
        jgen.writeStartArray()
        instance.recList.forEach { paintingTaskBriefMapper.serialize(it, jgen, true) }
        jgen.writeEndArray()
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    /**
     * The mapper is looked up once, when the companion is first used, and is then shared by every
     * instance of this mapper.
     */
    companion object {
        private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }
}
