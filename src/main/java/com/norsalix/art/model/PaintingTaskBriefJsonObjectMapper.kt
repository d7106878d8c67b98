/*
 * Converts PaintingTaskBrief to and from JSON through Jackson's streaming parser and generator,
 * following the LoganSquare JsonMapper contract. parse walks the tokens of one object and hands
 * each key to parseField, which sets the matching property and delegates nested objects to the
 * ColorPrice, Designer and Owner mappers held in the companion. serialize writes the same keys
 * back. Only constructor properties are mapped, so body state such as percentage or isCollect does
 * not survive a round trip.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * The backticked name follows the ClassName$$JsonObjectMapper pattern under which LoganSquare
 * looks up the mapper for a class, so renaming it breaks that lookup.
 */
class `PaintingTaskBrief$$JsonObjectMapper` : JsonMapper<PaintingTaskBrief>() {

    /**
     * Starts from a default-constructed instance, so keys absent from the JSON keep the
     * constructor defaults.
     */
    override fun parse(jsonParser: JsonParser): PaintingTaskBrief? {
        val instance = PaintingTaskBrief()
        // On a fresh parser no token is current yet, so one is read first; when an outer mapper
        // calls this, the parser already sits on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value such as JSON null yields null; skipChildren passes over an array's
        // contents and does nothing for a scalar.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each turn starts on a key: the name is read and the parser moves onto the value. After
        // parseField, skipChildren jumps past any object or array the handler did not consume,
        // such as the value of an unknown key, so the next nextToken lands on the following key or
        // the closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
            instance: PaintingTaskBrief?,
            fieldName: String,
            jsonParser: JsonParser
    ) {
        // Unknown keys match no branch and are ignored. String getters with a null default give
        // null for JSON null, while id, title, preview and date fall back to an empty string
        // because their properties are non-null. Integer getters give 0 for null or non-numeric
        // text. last_update_time checks for JSON null first, so the property stays null instead of
        // becoming 0.
        when {
            "banner_img2" == fieldName -> instance!!.bannerImg = jsonParser.getValueAsString(null)
            "blind" == fieldName -> instance!!.blind = jsonParser.getValueAsInt()
            "brief" == fieldName -> instance!!.brief = jsonParser.getValueAsString(null)
            "color_price_list" == fieldName -> {
                // Anything other than an array, including null, sets the list to null.
                if ((jsonParser.getCurrentToken() === JsonToken.START_ARRAY)) {
                    val collection = ArrayList<ColorPrice>()
                    // Each nextToken moves onto the next element's start token and the element
                    // mapper reads through to that element's end, so the loop stops at the array's
                    // closing bracket.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        val colorPrice = colorPriceMapper.parse(jsonParser)
                        collection.add(colorPrice)
                    }
                    instance!!.colorPriceList = collection
                } else {
                    instance!!.colorPriceList = null
                }
            }
            "created_at" == fieldName -> instance!!.createdAt = jsonParser.getValueAsLong()
            "date" == fieldName -> instance!!.date = jsonParser.getValueAsString("")
            "description" == fieldName -> instance!!.description = jsonParser.getValueAsString(null)
            "designer" == fieldName -> instance!!.designer = designerMapper.parse(jsonParser)
            "download_num" == fieldName -> instance!!.downloadNum = jsonParser.getValueAsInt()
            "finish" == fieldName -> instance!!.finish = jsonParser.getValueAsString(null)
            "swap_url" == fieldName -> instance!!.gpUrl = jsonParser.getValueAsString(null)
            "id" == fieldName -> instance!!.id = jsonParser.getValueAsString("")
            "likes" == fieldName -> instance!!.likes = jsonParser.getValueAsInt()
            "last_update_time" == fieldName -> instance!!.moduleEventLastUpdateTime =
                    if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
            "music" == fieldName -> instance!!.music = jsonParser.getValueAsString(null)
            "owner" == fieldName -> instance!!.owner = ownerMapper.parse(jsonParser)
            "preview" == fieldName -> instance!!.preview = jsonParser.getValueAsString("")
            "preview_gif" == fieldName -> instance!!.previewAnimation = jsonParser.getValueAsString(null)
            "preview_clean" == fieldName -> instance!!.previewClean = jsonParser.getValueAsString(null)
            "preview_finish" == fieldName -> instance!!.previewFinish = jsonParser.getValueAsString(null)
            "resource_total" == fieldName -> instance!!.resourceTotal = jsonParser.getValueAsInt()
            "show_gray" == fieldName -> instance!!.showGray = jsonParser.getValueAsInt()
            "social_url" == fieldName -> instance!!.socialUrl = jsonParser.getValueAsString(null)
            "category_sub" == fieldName -> instance!!.sub_script = jsonParser.getValueAsInt()
            "ori_layout" == fieldName -> instance!!.taskType = jsonParser.getValueAsInt()
            "title" == fieldName -> instance!!.title = jsonParser.getValueAsString("")
            "unit_price" == fieldName -> instance!!.unitPrice = jsonParser.getValueAsInt()
            "url" == fieldName -> instance!!.url = jsonParser.getValueAsString(null)
            "video_sub" == fieldName -> instance!!.videoAd = jsonParser.getValueAsInt()
        }
    }

    /**
     * Passing writeStartAndEnd as false lets a caller write these keys into an object it has
     * already opened. Keys appear in order of the Kotlin property names, which is why swap_url
     * (gpUrl) sits between finish and id.
     */
    override fun serialize(
            `object`: PaintingTaskBrief,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Nullable strings and objects are written only when set, so null produces no key at all
        // rather than a JSON null. Integers such as blind are always written, even at 0.
        if (`object`!!.bannerImg != null) {
            val bannerImg = `object`.bannerImg
            jsonGenerator.writeFieldName("banner_img2")
            jsonGenerator.writeString(bannerImg)
        }
        val blind = `object`.blind
        jsonGenerator.writeFieldName("blind")
        jsonGenerator.writeNumber(blind)
        if (`object`.brief != null) {
            val brief = `object`.brief
            jsonGenerator.writeFieldName("brief")
            jsonGenerator.writeString(brief)
        }
        val colorPriceList = `object`.colorPriceList
        if (colorPriceList != null) {
            // Writes the field name, opens the array and iterates its elements
            jsonGenerator.writeFieldName("color_price_list")
            jsonGenerator.writeStartArray()
            val iterator = colorPriceList.iterator()
            while (iterator.hasNext()) {
                // Null list elements are skipped, so a list parsed with null entries comes back
                // shorter after a round trip.
                val colorPrice = iterator.next() as ColorPrice?
                if (colorPrice != null) {
                    // Passing true makes the element mapper write its own braces, giving one JSON
                    // object per array entry.
                    colorPriceMapper.serialize(colorPrice, jsonGenerator, true)
                }
            }
            jsonGenerator!!.writeEndArray()
        }
        val createdAt = `object`.createdAt
        jsonGenerator.writeFieldName("created_at")
        jsonGenerator.writeNumber(createdAt)
        if (`object`.date != null) {
            val date = `object`.date
            jsonGenerator.writeFieldName("date")
            jsonGenerator.writeString(date)
        }
        if (`object`.description != null) {
            val description = `object`.description
            jsonGenerator.writeFieldName("description")
            jsonGenerator.writeString(description)
        }
        if (`object`.designer != null) {
            jsonGenerator.writeFieldName("designer")
            // The nested mapper opens and closes the designer object itself, the same way owner is
            // handled below.
            designerMapper.serialize(`object`.designer, jsonGenerator, true)
        }
        val downloadNum = `object`.downloadNum
        jsonGenerator.writeFieldName("download_num")
        jsonGenerator.writeNumber(downloadNum)
        if (`object`.finish != null) {
            val finish = `object`.finish
            jsonGenerator.writeFieldName("finish")
            jsonGenerator.writeString(finish)
        }
        if (`object`.gpUrl != null) {
            val gpUrl = `object`.gpUrl
            jsonGenerator.writeFieldName("swap_url")
            jsonGenerator.writeString(gpUrl)
        }
        if (`object`.id != null) {
            val id = `object`.id
            jsonGenerator.writeFieldName("id")
            jsonGenerator.writeString(id)
        }
        val likes = `object`.likes
        jsonGenerator.writeFieldName("likes")
        jsonGenerator.writeNumber(likes)
        // Written only when non-null, which matches parseField keeping a JSON null as null.
        val moduleEventLastUpdateTime = `object`.moduleEventLastUpdateTime
        if (moduleEventLastUpdateTime != null) {
            val longValue = moduleEventLastUpdateTime
            jsonGenerator.writeFieldName("last_update_time")
            jsonGenerator.writeNumber(longValue)
        }
        if (`object`.music != null) {
            val music = `object`.music
            jsonGenerator.writeFieldName("music")
            jsonGenerator.writeString(music)
        }
        if (`object`.owner != null) {
            jsonGenerator.writeFieldName("owner")
            ownerMapper.serialize(`object`.owner, jsonGenerator, true)
        }
        if (`object`.preview != null) {
            val preview = `object`.preview
            jsonGenerator.writeFieldName("preview")
            jsonGenerator.writeString(preview)
        }
        if (`object`.previewAnimation != null) {
            val previewAnimation = `object`.previewAnimation
            jsonGenerator.writeFieldName("preview_gif")
            jsonGenerator.writeString(previewAnimation)
        }
        if (`object`.previewClean != null) {
            val previewClean = `object`.previewClean
            jsonGenerator.writeFieldName("preview_clean")
            jsonGenerator.writeString(previewClean)
        }
        if (`object`.previewFinish != null) {
            val previewFinish = `object`.previewFinish
            jsonGenerator.writeFieldName("preview_finish")
            jsonGenerator.writeString(previewFinish)
        }
        val resourceTotal = `object`.resourceTotal
        jsonGenerator.writeFieldName("resource_total")
        jsonGenerator.writeNumber(resourceTotal)
        val showGray = `object`.showGray
        jsonGenerator.writeFieldName("show_gray")
        jsonGenerator.writeNumber(showGray)
        if (`object`.socialUrl != null) {
            val socialUrl = `object`.socialUrl
            jsonGenerator.writeFieldName("social_url")
            jsonGenerator.writeString(socialUrl)
        }
        val subScript = `object`.sub_script
        jsonGenerator.writeFieldName("category_sub")
        jsonGenerator.writeNumber(subScript)
        val taskType = `object`.taskType
        jsonGenerator.writeFieldName("ori_layout")
        jsonGenerator.writeNumber(taskType)
        if (`object`.title != null) {
            val title = `object`.title
            jsonGenerator.writeFieldName("title")
            jsonGenerator.writeString(title)
        }
        // The raw unitPrice is written, not diamondPrice, so the output does not depend on
        // Constants.iabDiamond and reparsing restores the stored price.
        val unitPrice = `object`.unitPrice
        jsonGenerator.writeFieldName("unit_price")
        jsonGenerator.writeNumber(unitPrice)
        if (`object`.url != null) {
            val url = `object`.url
            jsonGenerator.writeFieldName("url")
            jsonGenerator.writeString(url)
        }
        val videoAd = `object`.videoAd
        jsonGenerator.writeFieldName("video_sub")
        jsonGenerator.writeNumber(videoAd)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * Looked up once when the companion is initialised and shared by every parse and serialize
         * call.
         */
        private val colorPriceMapper = LoganSquare.mapperFor(ColorPrice::class.java)
        private val designerMapper = LoganSquare.mapperFor(Designer::class.java)
        private val ownerMapper = LoganSquare.mapperFor(Owner::class.java)
    }
}
