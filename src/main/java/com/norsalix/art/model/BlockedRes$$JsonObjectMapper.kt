/*
 * Converts between a JSON object and BlockedRes, reading and writing only the color_list string
 * array. parse walks the object key by key, passes each value to parseField and then skips
 * whatever that call left unread; serialize writes the list back under the same key.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `BlockedRes$$JsonObjectMapper` : JsonMapper<BlockedRes>() {
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): BlockedRes? {
        val instance = BlockedRes()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Input that is not an object yields null, after skipChildren steps past an array or
        // object value.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(`object`: BlockedRes, fieldName: String?, parser: JsonParser) {
        if ("color_list" == fieldName) {
            val list = ArrayList<String>()
            if (parser.currentToken == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // JSON null entries are dropped, so ["a",null,"b"] becomes ["a","b"].
                    parser.getValueAsString(null)?.let { list.add(it) }
                }
            }
            `object`.blockedList = list
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: BlockedRes, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false only the field is written, for a caller that has already
        // opened the enclosing object; an empty list still writes [].
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeArrayFieldStart("color_list")
        `object`.blockedList.forEach { generator.writeString(it) }
        generator.writeEndArray()
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
