/*
 * Converts ModuleEvent to and from JSON. parse reads one object key by key through parseField,
 * which fills key, title and group_list and ignores every other key; serialize writes those three
 * fields back. Each group is parsed and written by the Group mapper that the companion fetches
 * once from LoganSquare.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes ModuleEvent as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `ModuleEvent$$JsonObjectMapper` : JsonMapper<ModuleEvent>() {

    override fun parse(fp: JsonParser): ModuleEvent? {
        val instance = ModuleEvent()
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

    override fun parseField(instance: ModuleEvent, fieldName: String?, fp: JsonParser) {
        if ("key" == fieldName) {
            // getValueAsString("") yields the empty string for a JSON null, object or array, and
            // the text of any other scalar, so {"key":7} gives "7".
            instance.key = fp.getValueAsString("")
        } else if ("title" == fieldName) {
            instance.title = fp.getValueAsString("")
        } else if ("group_list" == fieldName) {
            // A non-array value, including null, becomes an empty list.
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<Group>()
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(groupMapper.parse(fp))
                }
                instance.groupList = list
            } else {
                instance.groupList = listOf()
            }
        }
    }

    /**
     * key and title are always written, empty strings included, and group_list always appears, as
     * [] when there are no groups. claimedRewardSet is not part of the output.
     */
    override fun serialize(instance: ModuleEvent, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeStringField("key", instance.key)
        jgen.writeStringField("title", instance.title)
        jgen.writeFieldName("group_list")
        jgen.writeStartArray()
        instance.groupList.forEach { groupMapper.serialize(it, jgen, true) }
        jgen.writeEndArray()
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val groupMapper = LoganSquare.mapperFor(Group::class.java)
    }
}
