package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes BlockedRes as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `BlockedRes$$JsonObjectMapper` : JsonMapper<BlockedRes>() {

    override fun parse(fp: JsonParser): BlockedRes? {
        val instance = BlockedRes()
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

    override fun parseField(instance: BlockedRes, fieldName: String?, fp: JsonParser) {
        if ("color_list" == fieldName) {
            // A non-array value, including null, becomes an empty list.
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(fp.getValueAsString(""))
                }
                instance.blockedList = list
            } else {
                instance.blockedList = listOf()
            }
        }
    }

    override fun serialize(instance: BlockedRes, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeFieldName("color_list")
        jgen.writeStartArray()
        instance.blockedList.forEach { jgen.writeString(it) }
        jgen.writeEndArray()
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
