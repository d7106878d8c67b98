/*
 * Converts PaintingTaskBriefList to and from JSON with LoganSquare's streaming Jackson API,
 * reading "color_list" into fullList and "ori_layout" into taskType. parse walks the object's
 * fields and passes each to parseField, which hands every array element to a shared
 * PaintingTaskBrief mapper. serialize writes both fields back through that same nested mapper.
 * Keys other than these two are skipped.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PaintingTaskBriefList$$JsonObjectMapper` : JsonMapper<PaintingTaskBriefList>() {

    override fun parse(fp: JsonParser): PaintingTaskBriefList? {
        val instance = PaintingTaskBriefList()
        // A fresh parser has no current token yet, so one step moves it onto the first token; a
        // parser already placed by an enclosing mapper is left where it is.
        if (fp.currentToken() == null) {
            fp.nextToken()
        }

        // Any non-object value, such as a JSON null, is skipped whole and yields null instead of
        // an empty instance.
        if (fp.currentToken() != JsonToken.START_OBJECT) {
            fp.skipChildren()
            return null
        }

        while (fp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = fp.currentName()
            fp.nextToken()

            parseField(instance, fieldName, fp)
            // Skips the rest of an unread nested value so the loop resumes at the next field name;
            // after a parsed array the parser sits on END_ARRAY and this does nothing.
            fp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: PaintingTaskBriefList, fieldName: String?, fp: JsonParser) {
        if ("color_list".equals(fieldName)) {
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val tmpValue = ArrayList<PaintingTaskBrief>()
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    tmpValue.add(paintingTaskBriefMapper.parse(fp))
                }
                instance.fullList = tmpValue
            } else {
                // A null or any other non-array value gives an empty list.
                instance.fullList = listOf()
            }
        } else if ("ori_layout".equals(fieldName)) {
            // Jackson throws here if the value is not a number token.
            instance.taskType = fp.intValue
        }
    }

    override fun serialize(instance: PaintingTaskBriefList, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        instance.fullList?.let { tmpList ->
            jgen.writeFieldName("color_list")
            jgen.writeStartArray()
            tmpList.forEach {
                // Null entries are left out, so three elements with one null write an array of two
                // objects.
                if (it != null) {
                    paintingTaskBriefMapper.serialize(it, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        instance.taskType.let { tmpValue ->
            jgen.writeFieldName("ori_layout")
            jgen.writeNumber(tmpValue)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once and shared by every parse and serialize call.
         */
        private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }


}
