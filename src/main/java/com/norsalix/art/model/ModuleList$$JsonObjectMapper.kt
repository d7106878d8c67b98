/*
 * Converts ModuleList to and from JSON. Only module_list is read: parseField builds a fresh list
 * and asks the companion's Module mapper to parse each array element in turn. serialize writes
 * every module back as a complete object inside that array.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes ModuleList as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `ModuleList$$JsonObjectMapper` : JsonMapper<ModuleList>() {

    override fun parse(fp: JsonParser): ModuleList? {
        val instance = ModuleList()
        if (fp.currentToken() == null) {
            fp.nextToken()
        }
        if (fp.currentToken() != JsonToken.START_OBJECT) {
            fp.skipChildren()
            return null
        }
        // The loop ends on the object's own END_OBJECT because skipChildren has already passed any
        // nested object or array a key held. For example, {"meta":{"n":1},"module_list":[...]}
        // ignores meta and still fills the list.
        while (fp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = fp.currentName()
            fp.nextToken()
            parseField(instance, fieldName, fp)
            fp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ModuleList, fieldName: String?, fp: JsonParser) {
        if ("module_list" == fieldName) {
            // A non-array value, including null, becomes an empty list.
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<Module>()
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(moduleMapper.parse(fp))
                }
                instance.modulesList = list
            } else {
                instance.modulesList = listOf()
            }
        }
    }

    override fun serialize(instance: ModuleList, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false, only the module_list field is written, into an object the
        // caller has opened. The array is present even when it is empty.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeFieldName("module_list")
        jgen.writeStartArray()
        instance.modulesList.forEach { moduleMapper.serialize(it, jgen, true) }
        jgen.writeEndArray()
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val moduleMapper = LoganSquare.mapperFor(Module::class.java)
    }
}
