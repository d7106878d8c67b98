/*
 * Converts the search suggestion list between JSON and HotWords. parse walks the outer object key
 * by key. parseField fills hotTags from the hot_tags array, running the HotWord mapper, looked up
 * once in the companion, over each element. serialize writes the list back through the same
 * mapper.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes HotWords as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `HotWords$$JsonObjectMapper` : JsonMapper<HotWords>() {

    override fun parse(fp: JsonParser): HotWords? {
        val instance = HotWords()
        // Only a parser at the very start of input has no token; a nested HotWords object already
        // sits on START_OBJECT.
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
            // Drops a nested value under an unknown key. For hot_tags the parser already sits on
            // END_ARRAY and nothing moves.
            fp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: HotWords, fieldName: String?, fp: JsonParser) {
        if ("hot_tags" == fieldName) {
            // A non-array value, including null, becomes an empty list.
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<HotWord>()
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(hotWordMapper.parse(fp))
                }
                instance.hotTags = list
            } else {
                instance.hotTags = listOf()
            }
        }
    }

    override fun serialize(instance: HotWords, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeFieldName("hot_tags")
        jgen.writeStartArray()
        // Each HotWord is written as its own object; an empty list gives "hot_tags":[].
        instance.hotTags.forEach { hotWordMapper.serialize(it, jgen, true) }
        jgen.writeEndArray()
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val hotWordMapper = LoganSquare.mapperFor(HotWord::class.java)
    }
}
