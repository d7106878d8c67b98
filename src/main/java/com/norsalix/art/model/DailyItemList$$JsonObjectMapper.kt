/*
 * Turns the daily list page into a DailyItemList and back. parse walks the outer object key by key
 * and hands each value to parseField, which only acts on daily_list, running the DailyItem mapper
 * over each element of its array. serialize writes the same shape back. The DailyItem mapper is
 * looked up once in the companion and used in both directions, so an item is read and written by
 * the same code.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes DailyItemList as a JSON object; unknown keys are skipped and missing keys keep their
 * defaults.
 */
class `DailyItemList$$JsonObjectMapper` : JsonMapper<DailyItemList>() {

    override fun parse(fp: JsonParser): DailyItemList? {
        val instance = DailyItemList()
        // A parser fresh from the stream has no current token yet. When the page is nested, the
        // parser already sits on START_OBJECT and no advance happens.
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
            // Jumps past the nested object or array of an unknown key. After daily_list the parser
            // sits on END_ARRAY, so nothing is skipped.
            fp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: DailyItemList, fieldName: String?, fp: JsonParser) {
        if ("daily_list" == fieldName) {
            // A non-array value, including null, becomes an empty list.
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<DailyItem>()
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(dailyItemMapper.parse(fp))
                }
                instance.dailyItemList = list
            } else {
                instance.dailyItemList = listOf()
            }
        }
    }

    override fun serialize(instance: DailyItemList, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeFieldName("daily_list")
        jgen.writeStartArray()
        // The key and array are written even for an empty list, giving "daily_list":[], and each
        // item carries its own braces.
        instance.dailyItemList.forEach { dailyItemMapper.serialize(it, jgen, true) }
        jgen.writeEndArray()
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val dailyItemMapper = LoganSquare.mapperFor(DailyItem::class.java)
    }
}
