package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes ColorPrice as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `ColorPrice$$JsonObjectMapper` : JsonMapper<ColorPrice>() {

    override fun parse(fp: JsonParser): ColorPrice? {
        val instance = ColorPrice()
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

    override fun parseField(instance: ColorPrice, fieldName: String?, fp: JsonParser) {
        if ("id" == fieldName) {
            instance.id = fp.getValueAsString("")
        } else if ("unit_price" == fieldName) {
            instance.unitPrice = fp.getValueAsInt()
        }
    }

    override fun serialize(instance: ColorPrice, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeStringField("id", instance.id)
        jgen.writeNumberField("unit_price", instance.unitPrice)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
