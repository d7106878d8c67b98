/*
 * Converts Owner objects to and from JSON with Jackson's streaming parser and generator, as a
 * LoganSquare mapper. The parse method moves through one JSON object and hands each key's value to
 * parseField, which fills the matching property. The serialize method writes the properties back
 * in a fixed order: avatar, id, name.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `Owner$$JsonObjectMapper` : JsonMapper<Owner>() {
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): Owner? {
        val instance = Owner()
        // A parser that has not started yet has no current token, so it is moved onto the first
        // one.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Input that is not an object, such as an array or a scalar, is skipped whole and gives
        // null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips a nested object or array under an unknown key, so the next loop step lands on
            // the next field name.
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(`object`: Owner, fieldName: String?, parser: JsonParser) {
        if ("avatar" == fieldName) {
            // A JSON null gives the default "" instead of null, and so does an object or array
            // value.
            `object`.avatar = parser.getValueAsString("")
        } else if ("id" == fieldName) {
            `object`.id = parser.getValueAsString("")
        } else if ("name" == fieldName) {
            `object`.name = parser.getValueAsString("")
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Owner, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When this is false, the caller must have opened the enclosing object already, and only
        // the fields are written.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.avatar != null) {
            val value = `object`.avatar
            generator.writeFieldName("avatar")
            generator.writeString(value)
        }
        if (`object`.id != null) {
            val value = `object`.id
            generator.writeFieldName("id")
            generator.writeString(value)
        }
        if (`object`.name != null) {
            val value = `object`.name
            generator.writeFieldName("name")
            generator.writeString(value)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
