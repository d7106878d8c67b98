/*
 * Converts a module between JSON and Module. parseField reads id, title, module_image and
 * theme_key as strings, and module_type and item_total as integers. serialize writes all six keys
 * every time, in a fixed order. Values of the wrong kind are coerced rather than rejected: a JSON
 * null string becomes "", and a null or non-numeric count becomes 0.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes Module as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `Module$$JsonObjectMapper` : JsonMapper<Module>() {

    override fun parse(fp: JsonParser): Module? {
        val instance = Module()
        if (fp.currentToken() == null) {
            fp.nextToken()
        }
        // An array or scalar where the module should be is skipped whole and yields null instead
        // of a Module.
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

    override fun parseField(instance: Module, fieldName: String?, fp: JsonParser) {
        if ("id" == fieldName) {
            instance.id = fp.getValueAsString("")
        } else if ("title" == fieldName) {
            instance.title = fp.getValueAsString("")
        } else if ("module_type" == fieldName) {
            // A numeric string such as "2" reads as 2.
            instance.moduleType = fp.getValueAsInt()
        } else if ("module_image" == fieldName) {
            instance.moduleImage = fp.getValueAsString("")
        } else if ("theme_key" == fieldName) {
            instance.themeKey = fp.getValueAsString("")
        } else if ("item_total" == fieldName) {
            instance.itemTotal = fp.getValueAsInt()
        }
    }

    /**
     * With writeStartAndEnd false the six fields are added to an object the caller has already
     * opened.
     */
    override fun serialize(instance: Module, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeStringField("id", instance.id)
        jgen.writeStringField("title", instance.title)
        jgen.writeNumberField("module_type", instance.moduleType)
        jgen.writeStringField("module_image", instance.moduleImage)
        jgen.writeStringField("theme_key", instance.themeKey)
        jgen.writeNumberField("item_total", instance.itemTotal)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
