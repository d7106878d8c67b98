/*
 * Converts an event card between JSON and EventItem. parse reads the six string keys through
 * parseField, and serialize writes all six every time, in a fixed order. parseField reads with an
 * empty-string default, so a JSON null or an object value becomes "" and parsing never sets a
 * field to null.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes EventItem as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `EventItem$$JsonObjectMapper` : JsonMapper<EventItem>() {

    override fun parse(fp: JsonParser): EventItem? {
        val instance = EventItem()
        if (fp.currentToken() == null) {
            fp.nextToken()
        }
        if (fp.currentToken() != JsonToken.START_OBJECT) {
            fp.skipChildren()
            return null
        }
        // Each pass starts on a key name. parseField reads the value after it, and skipChildren
        // drops whatever object or array an unknown key held.
        while (fp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = fp.currentName()
            fp.nextToken()
            parseField(instance, fieldName, fp)
            fp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: EventItem, fieldName: String?, fp: JsonParser) {
        if ("key" == fieldName) {
            instance.key = fp.getValueAsString("")
        } else if ("brief" == fieldName) {
            instance.brief = fp.getValueAsString("")
        } else if ("description" == fieldName) {
            instance.description = fp.getValueAsString("")
        } else if ("img" == fieldName) {
            instance.img = fp.getValueAsString("")
        } else if ("link" == fieldName) {
            instance.link = fp.getValueAsString("")
        } else if ("button_text" == fieldName) {
            instance.button_text = fp.getValueAsString("")
        }
    }

    /**
     * With writeStartAndEnd false the six fields go into an object the caller has already opened.
     */
    override fun serialize(instance: EventItem, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Written unconditionally, so an empty key appears as "key":"" rather than being left out.
        jgen.writeStringField("key", instance.key)
        jgen.writeStringField("brief", instance.brief)
        jgen.writeStringField("description", instance.description)
        jgen.writeStringField("img", instance.img)
        jgen.writeStringField("link", instance.link)
        jgen.writeStringField("button_text", instance.button_text)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
