/*
 * Converts between a JSON object and ColorPrice through the id and unit_price keys. parse returns
 * null unless the input starts an object, hands each value to parseField and then skips any nested
 * value left unread, so unknown keys are ignored.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ColorPrice$$JsonObjectMapper` : JsonMapper<ColorPrice>() {
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ColorPrice? {
        val instance = ColorPrice()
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
    override fun parseField(`object`: ColorPrice, fieldName: String?, parser: JsonParser) {
        // A JSON null id becomes "" through the elvis operator; a unit_price that Jackson cannot
        // read as an int becomes 0, so {"unit_price":null} sets 0.
        when (fieldName) {
            "id" -> `object`.id = parser.getValueAsString(null) ?: ""
            "unit_price" -> `object`.unitPrice = parser.valueAsInt
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ColorPrice, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Both keys are written on every call, even when the JSON that was parsed lacked them.
        generator.writeStringField("id", `object`.id)
        generator.writeNumberField("unit_price", `object`.unitPrice)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
