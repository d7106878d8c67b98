package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.JsonGenerator
import com.ixvonix.lib.JsonParser
import com.ixvonix.lib.JsonToken
import com.ixvonix.lib.StringUtils2

class `PaintingTaskBrief$$JsonObjectMapper` : JsonMapper<PaintingTaskBrief>() {

    override fun parse(jsonParser: JsonParser): PaintingTaskBrief? {
        // Starts from the constructor defaults, so keys missing from the JSON keep them. For
        // example, download_num stays 100 and category_sub stays SUBSCRIPT_NONE.
        val instance = PaintingTaskBrief()
        if (jsonParser.r() == null) {
            jsonParser.T0()
        }
        // Any top-level value other than an object yields null instead of a partly filled
        // instance.
        if (jsonParser.r() != JsonToken.START_OBJECT) {
            jsonParser.Y0()
            return null
        }
        // parseField handles one key per pass until END_OBJECT is reached.
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.o()
            jsonParser.T0()
            parseField(instance, fieldName, jsonParser)
            jsonParser.Y0()
        }
        return instance
    }

    override fun parseField(
            instance: PaintingTaskBrief?,
            fieldName: String,
            jsonParser: JsonParser
    ) {
        // Keys with no branch are skipped without error. instance!! throws if parseField is called
        // with a null instance.
        when {
            "banner_img2" == fieldName -> instance!!.bannerImg = jsonParser.P0(null)
            "blind" == fieldName -> instance!!.blind = jsonParser.q0()
            "brief" == fieldName -> instance!!.brief = jsonParser.P0(null)
            "color_price_list" == fieldName -> {
                // Any non-array value, including JSON null, sets colorPriceList to null. An empty
                // array gives an empty list, so null and empty stay distinct.
                if ((jsonParser.r() === JsonToken.START_ARRAY)) {
                    val collection = ArrayList<ColorPrice>()
                    while (jsonParser.T0() != JsonToken.END_ARRAY) {
                        val colorPrice = colorPriceMapper.parse(jsonParser)
                        collection.add(colorPrice)
                    }
                    instance!!.colorPriceList = collection
                } else {
                    instance!!.colorPriceList = null
                }
            }
            "created_at" == fieldName -> instance!!.createdAt = jsonParser.u0()
            "date" == fieldName -> instance!!.date = jsonParser.P0(null)
            "description" == fieldName -> instance!!.description = jsonParser.P0(null)
            "designer" == fieldName -> instance!!.designer = designerMapper.parse(jsonParser)
            "download_num" == fieldName -> instance!!.downloadNum = jsonParser.q0()
            "finish" == fieldName -> instance!!.finish = jsonParser.P0(null)
            "swap_url" == fieldName -> instance!!.gpUrl = jsonParser.P0(null)
            "id" == fieldName -> instance!!.id = jsonParser.P0(null)
            "likes" == fieldName -> instance!!.likes = jsonParser.q0()
            "last_update_time" == fieldName -> instance!!.moduleEventLastUpdateTime =
                    if (jsonParser.r() != JsonToken.VALUE_NULL) jsonParser.u0() else null
            "music" == fieldName -> instance!!.music = jsonParser.P0(null)
            "owner" == fieldName -> instance!!.owner = ownerMapper.parse(jsonParser)
            "preview" == fieldName -> instance!!.preview = jsonParser.P0(null)
            "preview_gif" == fieldName -> instance!!.previewAnimation = jsonParser.P0(null)
            "preview_clean" == fieldName -> instance!!.previewClean = jsonParser.P0(null)
            "preview_finish" == fieldName -> instance!!.previewFinish = jsonParser.P0(null)
            "resource_total" == fieldName -> instance!!.resourceTotal = jsonParser.q0()
            "show_gray" == fieldName -> instance!!.showGray = jsonParser.q0()
            "social_url" == fieldName -> instance!!.socialUrl = jsonParser.P0(null)
            "category_sub" == fieldName -> instance!!.sub_script = jsonParser.q0()
            "ori_layout" == fieldName -> instance!!.taskType = jsonParser.q0()
            "title" == fieldName -> instance!!.title = jsonParser.P0(null)
            "unit_price" == fieldName -> instance!!.unitPrice = jsonParser.q0()
            "url" == fieldName -> instance!!.url = jsonParser.P0(null)
            "video_sub" == fieldName -> instance!!.videoAd = jsonParser.q0()
        }
    }

    /**
     * Int and Long fields are always written. Nullable fields are written only when non-null, so
     * null is expressed by an absent key, which parse reads back as null. diamondPrice is not
     * written.
     */
    override fun serialize(
            `object`: PaintingTaskBrief,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        // When false, the fields go into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.Z()
        }
        if (`object`!!.bannerImg != null) {
            val bannerImg = `object`.bannerImg
            jsonGenerator.r("banner_img2")
            jsonGenerator.d0(bannerImg)
        }
        val blind = `object`.blind
        jsonGenerator.r("blind")
        jsonGenerator.S(blind)
        if (`object`.brief != null) {
            val brief = `object`.brief
            jsonGenerator.r("brief")
            jsonGenerator.d0(brief)
        }
        val colorPriceList = `object`.colorPriceList
        if (colorPriceList != null) {
            // Writes the field name, opens the array and iterates its elements
            val iterator = StringUtils2.startArrayField(jsonGenerator, "color_price_list", colorPriceList)
            // Null elements are skipped, so the written array can be shorter than the list.
            while (iterator.hasNext()) {
                val colorPrice = iterator.next() as ColorPrice?
                if (colorPrice != null) {
                    colorPriceMapper.serialize(colorPrice, jsonGenerator, true)
                }
            }
            jsonGenerator!!.i()
        }
        val createdAt = `object`.createdAt
        jsonGenerator.r("created_at")
        jsonGenerator.X(createdAt)
        if (`object`.date != null) {
            val date = `object`.date
            jsonGenerator.r("date")
            jsonGenerator.d0(date)
        }
        if (`object`.description != null) {
            val description = `object`.description
            jsonGenerator.r("description")
            jsonGenerator.d0(description)
        }
        if (`object`.designer != null) {
            jsonGenerator.r("designer")
            designerMapper.serialize(`object`.designer, jsonGenerator, true)
        }
        val downloadNum = `object`.downloadNum
        jsonGenerator.r("download_num")
        jsonGenerator.S(downloadNum)
        if (`object`.finish != null) {
            val finish = `object`.finish
            jsonGenerator.r("finish")
            jsonGenerator.d0(finish)
        }
        if (`object`.gpUrl != null) {
            val gpUrl = `object`.gpUrl
            jsonGenerator.r("swap_url")
            jsonGenerator.d0(gpUrl)
        }
        // id is declared non-null, so this check passes and the key is written. The same applies
        // to date, preview and title.
        if (`object`.id != null) {
            val id = `object`.id
            jsonGenerator.r("id")
            jsonGenerator.d0(id)
        }
        val likes = `object`.likes
        jsonGenerator.r("likes")
        jsonGenerator.S(likes)
        val moduleEventLastUpdateTime = `object`.moduleEventLastUpdateTime
        if (moduleEventLastUpdateTime != null) {
            val longValue = moduleEventLastUpdateTime
            jsonGenerator.r("last_update_time")
            jsonGenerator.X(longValue)
        }
        if (`object`.music != null) {
            val music = `object`.music
            jsonGenerator.r("music")
            jsonGenerator.d0(music)
        }
        if (`object`.owner != null) {
            jsonGenerator.r("owner")
            ownerMapper.serialize(`object`.owner, jsonGenerator, true)
        }
        if (`object`.preview != null) {
            val preview = `object`.preview
            jsonGenerator.r("preview")
            jsonGenerator.d0(preview)
        }
        if (`object`.previewAnimation != null) {
            val previewAnimation = `object`.previewAnimation
            jsonGenerator.r("preview_gif")
            jsonGenerator.d0(previewAnimation)
        }
        if (`object`.previewClean != null) {
            val previewClean = `object`.previewClean
            jsonGenerator.r("preview_clean")
            jsonGenerator.d0(previewClean)
        }
        if (`object`.previewFinish != null) {
            val previewFinish = `object`.previewFinish
            jsonGenerator.r("preview_finish")
            jsonGenerator.d0(previewFinish)
        }
        val resourceTotal = `object`.resourceTotal
        jsonGenerator.r("resource_total")
        jsonGenerator.S(resourceTotal)
        val showGray = `object`.showGray
        jsonGenerator.r("show_gray")
        jsonGenerator.S(showGray)
        if (`object`.socialUrl != null) {
            val socialUrl = `object`.socialUrl
            jsonGenerator.r("social_url")
            jsonGenerator.d0(socialUrl)
        }
        val subScript = `object`.sub_script
        jsonGenerator.r("category_sub")
        jsonGenerator.S(subScript)
        val taskType = `object`.taskType
        jsonGenerator.r("ori_layout")
        jsonGenerator.S(taskType)
        if (`object`.title != null) {
            val title = `object`.title
            jsonGenerator.r("title")
            jsonGenerator.d0(title)
        }
        val unitPrice = `object`.unitPrice
        // The raw unitPrice is written, so output does not depend on Constants.iabDiamond, unlike
        // diamondPrice.
        jsonGenerator.r("unit_price")
        jsonGenerator.S(unitPrice)
        if (`object`.url != null) {
            val url = `object`.url
            jsonGenerator.r("url")
            jsonGenerator.d0(url)
        }
        val videoAd = `object`.videoAd
        jsonGenerator.r("video_sub")
        jsonGenerator.S(videoAd)
        if (writeStartAndEnd) {
            jsonGenerator.o()
        }
    }

    companion object {

        /**
         * Looked up once and shared by every parse and serialize call on this mapper.
         */
        private val colorPriceMapper = LoganSquare.mapperFor(ColorPrice::class.java)
        private val designerMapper = LoganSquare.mapperFor(Designer::class.java)
        private val ownerMapper = LoganSquare.mapperFor(Owner::class.java)
    }
}
