/*
 * Converts a Designer to JSON and back. avatar, info and name are read as strings and written only
 * when set. A JSON null reads back as null, which serialize then leaves out. So a designer with no
 * name round-trips to an object with no name key.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `Designer$$JsonObjectMapper` : JsonMapper<Designer>() {
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): Designer? {
        val instance = Designer()
        // Advance only at the start of a stream; a nested designer already sits on START_OBJECT.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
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
    override fun parseField(`object`: Designer, fieldName: String?, parser: JsonParser) {
        // A number such as 7 is read as the text "7". A nested object or array reads as null, and
        // parse then skips it.
        when (fieldName) {
            "avatar" -> `object`.avatar = parser.getValueAsString(null)
            "info" -> `object`.info = parser.getValueAsString(null)
            "name" -> `object`.name = parser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Designer, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        `object`.avatar?.let { generator.writeStringField("avatar", it) }
        `object`.info?.let { generator.writeStringField("info", it) }
        `object`.name?.let { generator.writeStringField("name", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
