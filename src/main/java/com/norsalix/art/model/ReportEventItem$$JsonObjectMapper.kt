/*
 * Converts the five ReportEventItem counters to and from a flat JSON object of numbers. parseField
 * matches each key to one counter, and serialize writes all five.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes ReportEventItem as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `ReportEventItem$$JsonObjectMapper` : JsonMapper<ReportEventItem>() {

    override fun parse(fp: JsonParser): ReportEventItem? {
        val instance = ReportEventItem()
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

    override fun parseField(instance: ReportEventItem, fieldName: String?, fp: JsonParser) {
        if ("view" == fieldName) {
            // getValueAsInt() falls back to 0 when the value can't be read as an int. So
            // {"view":null} gives 0, {"view":"3"} gives 3 and {"view":2.7} gives 2.
            instance.view = fp.getValueAsInt()
        } else if ("click" == fieldName) {
            instance.click = fp.getValueAsInt()
        } else if ("show" == fieldName) {
            instance.show = fp.getValueAsInt()
        } else if ("finish" == fieldName) {
            instance.finish = fp.getValueAsInt()
        } else if ("share" == fieldName) {
            instance.share = fp.getValueAsInt()
        }
    }

    override fun serialize(instance: ReportEventItem, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        // All five counters are written in the order view, click, show, finish, share, zeros
        // included, so the output never lacks a key.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeNumberField("view", instance.view)
        jgen.writeNumberField("click", instance.click)
        jgen.writeNumberField("show", instance.show)
        jgen.writeNumberField("finish", instance.finish)
        jgen.writeNumberField("share", instance.share)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
