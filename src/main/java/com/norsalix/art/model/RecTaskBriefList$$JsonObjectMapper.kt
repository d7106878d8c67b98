/*
 * Converts RecTaskBriefList to and from JSON with LoganSquare's Jackson streaming API, mapping
 * "rec_list" to fullList and "ori_layout" to taskType. parse moves onto the opening object and
 * passes every field to parseField. parseField builds the list by handing each array element to a
 * shared PaintingTaskBrief mapper. serialize writes the list and then the number through that same
 * nested mapper.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RecTaskBriefList$$JsonObjectMapper` : JsonMapper<RecTaskBriefList>() {

    override fun parse(fp: JsonParser): RecTaskBriefList? {
        val instance = RecTaskBriefList()
        // With no current token the parser has not started, so it moves onto the first token;
        // otherwise an enclosing mapper has already placed it.
        if (fp.currentToken() == null) {
            fp.nextToken()
        }

        // Anything but an object, JSON null included, is skipped and yields null.
        if (fp.currentToken() != JsonToken.START_OBJECT) {
            fp.skipChildren()
            return null
        }

        while (fp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = fp.currentName()
            fp.nextToken()

            parseField(instance, fieldName, fp)
            // Discards nested content under unhandled keys; after a consumed rec_list array the
            // parser is on END_ARRAY, so nothing is skipped.
            fp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RecTaskBriefList, fieldName: String?, fp: JsonParser) {
        if ("rec_list".equals(fieldName)) {
            if (fp.currentToken() == JsonToken.START_ARRAY) {
                val tmpValue = ArrayList<PaintingTaskBrief>()
                while (fp.nextToken() != JsonToken.END_ARRAY) {
                    tmpValue.add(paintingTaskBriefMapper.parse(fp))
                }
                instance.fullList = tmpValue
            } else {
                // A null or scalar under rec_list sets an empty list.
                instance.fullList = listOf()
            }
        } else if ("ori_layout".equals(fieldName)) {
            // Jackson throws if this value is not numeric.
            instance.taskType = fp.intValue
        }
    }

    override fun serialize(instance: RecTaskBriefList, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        instance.fullList?.let { tmpList ->
            jgen.writeFieldName("rec_list")
            jgen.writeStartArray()
            tmpList.forEach {
                // Null elements are dropped, so the written array can be shorter than fullList.
                if (it != null) {
                    paintingTaskBriefMapper.serialize(it, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        // Always written, 0 by default.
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
         * Resolved once and reused for every element in both directions.
         */
        private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }


}
