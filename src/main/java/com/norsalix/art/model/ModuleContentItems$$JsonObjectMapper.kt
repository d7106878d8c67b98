/*
 * Converts ModuleContentItems to and from JSON. parse walks one object and hands each key's value
 * to parseField, then skips whatever nested content parseField left unread. Only color_list is
 * read, and each of its elements goes through the PaintingTaskBrief mapper held in the companion.
 * serialize writes that list back as an array of full item objects.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes ModuleContentItems as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `ModuleContentItems$$JsonObjectMapper` : JsonMapper<ModuleContentItems>() {

    override fun parse(fp: JsonParser): ModuleContentItems? {
        val instance = ModuleContentItems()
        if (fp.currentToken() == null) {
            fp.nextToken()
        }
        if (fp.currentToken() != JsonToken.START_OBJECT) {
            fp.skipChildren()
            return null
        }
        // Each pass starts on a key: nextToken moves onto its value, and skipChildren afterwards
        // jumps past an object or array that was not read. So {"extra":{"a":1},"color_list":[]}
        // ends with an empty list and the parser on END_OBJECT.
        while (fp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = fp.currentName()
            fp.nextToken()
            parseField(instance, fieldName, fp)
            fp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ModuleContentItems, fieldName: String?, fp: JsonParser) {
        if ("color_list" == fieldName) {
            // A non-array value, including null, becomes an empty list.
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<PaintingTaskBrief>()
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(paintingTaskBriefMapper.parse(fp))
                }
                instance.items = list
            } else {
                instance.items = listOf()
            }
        }
    }

    override fun serialize(instance: ModuleContentItems, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false, only the color_list field is written, into an object the
        // caller has opened. The key is written even for an empty list, as [].
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeFieldName("color_list")
        jgen.writeStartArray()
        instance.items.forEach { paintingTaskBriefMapper.serialize(it, jgen, true) }
        jgen.writeEndArray()
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }
}
