/*
 * Converts a module-event group between JSON and Group. parseField reads name, reward and the
 * coloring_list array, whose elements go through the PaintingTaskBrief mapper held once in the
 * companion, and serialize writes those three keys back. brief and openTime have no JSON key, so
 * they are neither read nor written and return to "" and 0 after a round trip. taskCount and the
 * status checks come from coloringList.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes Group as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `Group$$JsonObjectMapper` : JsonMapper<Group>() {

    override fun parse(fp: JsonParser): Group? {
        val instance = Group()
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

    override fun parseField(instance: Group, fieldName: String?, fp: JsonParser) {
        if ("name" == fieldName) {
            instance.name = fp.getValueAsString("")
        } else if ("reward" == fieldName) {
            // A null or non-numeric reward reads as 0.
            instance.reward = fp.getValueAsInt()
        } else if ("coloring_list" == fieldName) {
            // A non-array value, including null, becomes an empty list.
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<PaintingTaskBrief>()
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    // Each element starts on its own START_OBJECT and is read to its END_OBJECT,
                    // leaving the loop to find the next element or END_ARRAY.
                    list.add(paintingTaskBriefMapper.parse(fp))
                }
                instance.coloringList = list
            } else {
                instance.coloringList = listOf()
            }
        }
    }

    override fun serialize(instance: Group, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeStringField("name", instance.name)
        jgen.writeNumberField("reward", instance.reward)
        jgen.writeFieldName("coloring_list")
        jgen.writeStartArray()
        // Each picture is written with its own braces; an empty group still writes
        // "coloring_list":[].
        instance.coloringList.forEach { paintingTaskBriefMapper.serialize(it, jgen, true) }
        jgen.writeEndArray()
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }
}
