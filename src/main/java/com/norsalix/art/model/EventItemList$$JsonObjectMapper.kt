/*
 * Converts the event list between JSON and EventItemList. parse walks the outer object and passes
 * each value to parseField, which only uses event_list, reading each element of its array with the
 * EventItem mapper fetched once in the companion. serialize writes the list back through the same
 * mapper, so both directions agree on each card's shape.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes EventItemList as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `EventItemList$$JsonObjectMapper` : JsonMapper<EventItemList>() {

    override fun parse(fp: JsonParser): EventItemList? {
        val instance = EventItemList()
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

    override fun parseField(instance: EventItemList, fieldName: String?, fp: JsonParser) {
        if ("event_list" == fieldName) {
            // A non-array value, including null, becomes an empty list.
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<EventItem>()
                // Each nextToken lands on an element's START_OBJECT, which the item mapper reads
                // through its END_OBJECT. The loop ends on the array's closing bracket.
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(eventItemMapper.parse(fp))
                }
                instance.eventItemList = list
            } else {
                instance.eventItemList = listOf()
            }
        }
    }

    override fun serialize(instance: EventItemList, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // The key and array are written even for an empty list, giving "event_list":[].
        jgen.writeFieldName("event_list")
        jgen.writeStartArray()
        instance.eventItemList.forEach { eventItemMapper.serialize(it, jgen, true) }
        jgen.writeEndArray()
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val eventItemMapper = LoganSquare.mapperFor(EventItem::class.java)
    }
}
