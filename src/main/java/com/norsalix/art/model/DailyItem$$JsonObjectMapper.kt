/*
 * Maps DailyItem to and from JSON and hands each element of the color_list array to the shared
 * PaintingTaskBrief mapper. parse checks for an opening object, reads each key's value through
 * parseField and skips anything that call left unread. serialize writes every field plus the
 * nested array under the same key names that parse reads.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes DailyItem as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `DailyItem$$JsonObjectMapper` : JsonMapper<DailyItem>() {

    override fun parse(fp: JsonParser): DailyItem? {
        val instance = DailyItem()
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

    override fun parseField(instance: DailyItem, fieldName: String?, fp: JsonParser) {
        if ("key" == fieldName) {
            // getValueAsString("") stores "" for a JSON null, and the same holds for brief,
            // description and date.
            instance.key = fp.getValueAsString("")
        } else if ("tag" == fieldName) {
            // Integer keys are read with getValueAsInt, which yields 0 for null or non-numeric
            // text.
            instance.tag = fp.getValueAsInt()
        } else if ("brief" == fieldName) {
            instance.brief = fp.getValueAsString("")
        } else if ("description" == fieldName) {
            instance.description = fp.getValueAsString("")
        } else if ("item_total" == fieldName) {
            instance.itemTotal = fp.getValueAsInt()
        } else if ("layout" == fieldName) {
            instance.layout = fp.getValueAsInt()
        } else if ("date" == fieldName) {
            instance.date = fp.getValueAsString("")
        } else if ("color_list" == fieldName) {
            // A non-array value, including null, becomes an empty list.
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<PaintingTaskBrief>()
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    // The nested parse starts on the element's START_OBJECT and stops on its
                    // END_OBJECT, so the next nextToken lands on the following element or on
                    // END_ARRAY.
                    list.add(paintingTaskBriefMapper.parse(fp))
                }
                instance.taskList = list
            } else {
                instance.taskList = listOf()
            }
        }
    }

    override fun serialize(instance: DailyItem, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeStringField("key", instance.key)
        jgen.writeNumberField("tag", instance.tag)
        jgen.writeStringField("brief", instance.brief)
        jgen.writeStringField("description", instance.description)
        jgen.writeNumberField("item_total", instance.itemTotal)
        jgen.writeNumberField("layout", instance.layout)
        jgen.writeStringField("date", instance.date)
        // The taskList property goes under the color_list key, the same name parseField reads it
        // from.
        jgen.writeFieldName("color_list")
        jgen.writeStartArray()
        // Each task is written with writeStartAndEnd true so every element gets its own braces
        // inside the array.
        instance.taskList.forEach { paintingTaskBriefMapper.serialize(it, jgen, true) }
        jgen.writeEndArray()
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once when the companion is initialised and shared by every instance of this
         * mapper.
         */
        private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }
}
