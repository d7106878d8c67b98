/*
 * Reads and writes UserNum with the Jackson streaming API on behalf of LoganSquare. parse walks a
 * JSON object field by field and hands each value to parseField, while serialize writes the single
 * num field.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `UserNum$$JsonObjectMapper` : JsonMapper<UserNum>() {
    override fun parse(jp: JsonParser): UserNum? {
        var instance: UserNum? = UserNum()
        // A parser that has not started yet is advanced to its first token; anything other than an
        // object is skipped and yields null.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()
                parseField(instance!!, fieldName, jp)
                // After each value, skipChildren steps over a nested array or object that
                // parseField did not read.
                jp.skipChildren()
            }
        } else {
            jp.skipChildren()
            instance = null
        }
        return instance
    }

    /**
     * Only "num" is read; every other field name is ignored.
     */
    override fun parseField(instance: UserNum, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "num" -> instance.num = jp.getValueAsInt()
        }
    }

    override fun serialize(`object`: UserNum?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false writes just the field, leaving the braces to an enclosing writer; the
        // object must be non-null.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val _num = `object`!!.num
        jsonGenerator.writeFieldName("num")
        jsonGenerator.writeNumber(_num)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
