/*
 * Converts PostUgcResult to and from JSON through LoganSquare's Jackson streaming API. parse
 * checks for an opening object, then feeds each key and value to parseField, which fills the
 * matching property and ignores other keys. serialize writes created_at, finish, id and
 * preview_finish in that order. Because every property is non-null, all four keys are always
 * written, even as empty strings or 0.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PostUgcResult$$JsonObjectMapper` : JsonMapper<PostUgcResult>() {

    override fun parse(fp: JsonParser): PostUgcResult? {
        val instance = PostUgcResult()
        // A fresh parser has no current token, so it is advanced once; one already placed by an
        // enclosing mapper is not moved.
        if (fp.currentToken() == null) {
            fp.nextToken()
        }

        // A non-object value, including null, is skipped and produces null rather than a default
        // instance.
        if (fp.currentToken() != JsonToken.START_OBJECT) {
            fp.skipChildren()
            return null
        }

        while (fp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = fp.currentName()
            fp.nextToken()

            parseField(instance, fieldName, fp)
            // Steps past any nested object or array under an unread key so the next iteration
            // lands on a field name.
            fp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: PostUgcResult, fieldName: String?, fp: JsonParser) {
        if ("created_at".equals(fieldName)) {
            // A numeric string is read as its number; null or any other value reads as 0.
            instance.createdAt = fp.valueAsLong
        } else if ("finish".equals(fieldName)) {
            // Strings and other scalars such as numbers or booleans are stored as their text;
            // null, an object or an array stores the empty string.
            instance.finish = fp.getValueAsString("")
        } else if ("id".equals(fieldName)) {
            instance.id = fp.getValueAsString("")
        } else if ("preview_finish".equals(fieldName)) {
            instance.previewFinish = fp.getValueAsString("")
        }
    }

    override fun serialize(instance: PostUgcResult, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Always written; a result that never had created_at set writes 0.
        instance.createdAt.let { tmpValue ->
            jgen.writeFieldName("created_at")
            jgen.writeNumber(tmpValue)
        }
        instance.finish?.let { tmpValue ->
            jgen.writeFieldName("finish")
            jgen.writeString(tmpValue)
        }
        instance.id?.let { tmpValue ->
            jgen.writeFieldName("id")
            jgen.writeString(tmpValue)
        }
        instance.previewFinish?.let { tmpValue ->
            jgen.writeFieldName("preview_finish")
            jgen.writeString(tmpValue)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
