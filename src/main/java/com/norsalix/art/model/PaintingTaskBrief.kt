/*
 * Holds one painting entry decoded from JSON: constructor properties carry the keys named in their
 * annotations, while properties declared in the body hold state that the JSON mapper neither reads
 * nor writes. Helpers work from the raw fields: they split date into parts for beforeOrToday,
 * format createdAt, gate the price on a global flag through diamondPrice, and compare a chosen mix
 * of both kinds of property in isSame.
 */
package com.norsalix.art.model

import androidx.annotation.IntDef
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.Constants
import com.ixvonix.lib.FieldAlias
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Only constructor properties take part in the generated equals, hashCode and copy. Instances that
 * differ only in body properties such as percentage are therefore equal, and copy() resets those
 * body properties. Some JSON keys differ from property names, e.g. category_sub maps to sub_script
 * and ori_layout to taskType.
 */
@JsonObject
data class PaintingTaskBrief(
        @JsonField(name = ["id"])
        @FieldAlias("id")
        var id: String = "",
        @JsonField(name = ["title"])
        @FieldAlias("title")
        var title: String = "",
        @JsonField(name = ["brief"])
        @FieldAlias("brief")
        var brief: String? = null,
        @JsonField(name = ["description"])
        @FieldAlias("description")
        var description: String? = null,
        @JsonField(name = ["preview"])
        @FieldAlias("preview")
        var preview: String = "",
        @JsonField(name = ["preview_clean"])
        @FieldAlias("preview_clean")
        var previewClean: String? = null,
        @JsonField(name = ["preview_finish"])
        @FieldAlias("preview_finish")
        var previewFinish: String? = null,
        @JsonField(name = ["finish"])
        @FieldAlias("finish")
        var finish: String? = null,
        @JsonField(name = ["url"])
        @FieldAlias("url")
        var url: String? = null,
        @JsonField(name = ["category_sub"])
        @FieldAlias("category_sub")
        var sub_script: Int = SUBSCRIPT_NONE,
        @JsonField(name = ["date"])
        @FieldAlias("date")
        var date: String = "",
        @JsonField(name = ["video_sub"])
        @FieldAlias("video_sub")
        var videoAd: Int = SHOW_VIDEO_AD_OFF,
        @JsonField(name = ["resource_total"])
        @FieldAlias("resource_total")
        var resourceTotal: Int = 0,
        @JsonField(name = ["ori_layout"])
        @FieldAlias("ori_layout")
        var taskType: Int = TASK_TYPE_NORMAL,
        @JsonField(name = ["preview_gif"])
        @FieldAlias("preview_gif")
        var previewAnimation: String? = null,
        @JsonField(name = ["show_gray"])
        @FieldAlias("show_gray")
        var showGray: Int = COLOR_DEFAULT,
        @JsonField(name = ["banner_img2"])
        @FieldAlias("banner_img2")
        var bannerImg: String? = null,
        @JsonField(name = ["swap_url"])
        @FieldAlias("swap_url")
        var gpUrl: String? = null,
        @JsonField(name = ["download_num"])
        @FieldAlias("download_num")
        var downloadNum: Int = DOWNLOAD_NUMBER,
        @JsonField(name = ["unit_price"])
        @FieldAlias("unit_price")
        var unitPrice: Int = 0,

        @JsonField(name = ["color_price_list"])
        @FieldAlias("color_price_list")
        var colorPriceList: List<ColorPrice>? = null,

        @JsonField(name = ["social_url"])
        @FieldAlias("social_url")
        var socialUrl: String? = null,

        @JsonField(name = ["designer"])
        @FieldAlias("designer")
        var designer: Designer? = null,
        @JsonField(name = ["last_update_time"])
        @FieldAlias("last_update_time")
        var moduleEventLastUpdateTime: Long? = null,
        @JsonField(name = ["music"])
        @FieldAlias("music")
        var music: String? = null,
        @JsonField(name = ["created_at"])
        @FieldAlias("created_at")
        var createdAt: Long = 0L,
        @JsonField(name = ["likes"])
        @FieldAlias("likes")
        var likes: Int = 0,
        @JsonField(name = ["owner"])
        @FieldAlias("owner")
        var owner: Owner? = null,
        @JsonField(name = ["blind"])
        @FieldAlias("blind")
        var blind: Int = BLIND_TYPE_NORMAL,
) {

    // Reads as unitPrice when Constants.iabDiamond is true and as 0 otherwise, e.g. unitPrice 30
    // reads as 30 or 0. Writing always stores into unitPrice, so a value set while the flag is off
    // reads back as 0.
    var diamondPrice: Int
        get() {
            return if (Constants.iabDiamond) {
                unitPrice
            } else {
                0
            }
        }
        set(value) {
            unitPrice = value
        }

    fun isJigsaw(): Boolean {
        // Every painting is treated as a jigsaw painting
        return true
    }

    // From here on, the body properties start at their initializers after each JSON parse and
    // after copy(), since neither fills them.
    var completeCount: Int = 0

    // Also true for any painting that has an owner
    var isUgc = false
        get() = field || owner != null

    var ugcOwn = false

    var ugcReported = false

    var ugcLiked = false

    var lastUpdateTime: Long = 0

    var percentage = 0

    var collectTime: Long = 0

    var isCollect = 0

    var executeStatus = ExecuteStatus.None

    var dailyTag = 0

    var jigsawPiecesResId: Int = 0

    var jigsawIsLandscape = false

    var jigsawIsRotate = false

    // Destructuring the dash-split date needs at least three parts, so a value with fewer throws
    // inside the try and yields null; parts beyond the third are ignored.
    fun getDateYear(): String? {
        return try {
            val (year, month, day) = date.split("-")
            year
        } catch (e: Exception) {
            null
        }
    }

    // Same rules as getDateYear, returning the second part.
    fun getDateMonth(): String? {
        return try {
            val (year, month, day) = date.split("-")
            month
        } catch (e: Exception) {
            null
        }
    }

    // Fewer than three parts make the index throw, which is caught and turned into null.
    fun getDateDay(): String? {
        return try {
            val values = date.split("-")
            values[2]
        } catch (e: Exception) {
            null
        }
    }

    // Compares a hand-picked set rather than using equals: brief, description, date, finish, the
    // clean and finish previews, owner and blind are left out, while body state such as isCollect
    // and executeStatus is included. diamondPrice goes through its getter, so with
    // Constants.iabDiamond off, entries that differ only in unitPrice count as the same. isUgc
    // likewise goes through its getter, which folds in owner.
    fun isSame(obj: Any?): Boolean {
        if (obj !is PaintingTaskBrief) {
            return false
        }
        return obj.id == id
                && obj.title == title
                && obj.preview == preview
                && obj.url == url
                && obj.sub_script == sub_script
                && obj.lastUpdateTime == lastUpdateTime
                && obj.isCollect == isCollect
                && obj.collectTime == collectTime
                && obj.executeStatus == executeStatus
                && obj.dailyTag == dailyTag
                && obj.taskType == taskType
                && obj.completeCount == completeCount
                && obj.previewAnimation == previewAnimation
                && obj.showGray == showGray
                && obj.diamondPrice == diamondPrice
                && obj.colorPriceList == colorPriceList
                && obj.socialUrl == socialUrl
                && obj.designer == designer
                && obj.moduleEventLastUpdateTime == moduleEventLastUpdateTime
                && obj.music == music
                && obj.createdAt == createdAt
                && obj.likes == likes
                && obj.isUgc == isUgc
                && obj.ugcReported == ugcReported
                && obj.ugcLiked == ugcLiked
                && obj.ugcOwn == ugcOwn
    }

    fun beforeOrToday(): Boolean {
        val year = getDateYear()?.toIntOrNull() ?: return false
        // Calendar months are zero-based, so a month part of 5 becomes 4; any missing or
        // non-numeric part makes the method return false.
        val month = (getDateMonth()?.toIntOrNull() ?: return false) - 1
        val day = getDateDay()?.toIntOrNull() ?: return false
        // set leaves the millisecond field taken from the current time, so both sides below are
        // divided by 1000 to drop it. In Calendar's default lenient mode a day such as 32 rolls
        // into the next month.
        val cal = Calendar.getInstance().apply {
            set(year, month, day, 0, 0, 0)
        }
        // True when local midnight of the parsed day is at or before the current second.
        return cal.timeInMillis / 1000 <= System.currentTimeMillis() / 1000
    }

    fun hasVideoPreview(): Boolean {
        return getGifPreview() != null || getMp4Preview() != null
    }

    // Lowercasing in the US locale lets .GIF match too; the animation is returned only for a
    // non-jigsaw painting.
    fun getGifPreview(): String? {
        return if (previewAnimation?.lowercase(Locale.US)?.endsWith(".gif") == true && !isJigsaw()) {
            previewAnimation
        } else {
            null
        }
    }

    fun getMp4Preview(): String? {
        return null
    }

    // createdAt is treated as seconds and scaled to milliseconds, then shown as month/day/year in
    // the default time zone; any exception yields an empty string.
    fun getCreatedTimeFormattedString(): String {
        return try {
            val date = Date().apply { time = createdAt * 1000 }
            val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            simpleDateFormat.format(date)
        } catch (e: Exception) {
            ""
        }

    }

    fun isUsingFinishFromUrl(): Boolean {
        return if (isJigsaw()) {
            !finish.isNullOrBlank()
        } else {
            false
        }
    }

    // Only null is skipped, so an empty previewFinish still wins over a filled previewClean.
    fun getPreview(hasTheme: Boolean): String {
        return previewFinish
                ?: previewClean
                ?: preview
    }

    @IntDef(SUBSCRIPT_NONE, SUBSCRIPT_NEW, SUBSCRIPT_HOT, SUBSCRIPT_SPECIAL,
            SUBSCRIPT_FEATURED, SUBSCRIPT_WALLPAPER, SUBSCRIPT_VIP, SUBSCRIPT_GIFT, SUBSCRIPT_MUSIC)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Subscript

    // Codes for the integer JSON fields: TASK_TYPE_* for ori_layout, COLOR_* for show_gray,
    // SUBSCRIPT_* for category_sub, SHOW_VIDEO_AD_* for video_sub and BLIND_TYPE_* for blind, with
    // DOWNLOAD_NUMBER as the default download_num.
    companion object {
        const val TASK_TYPE_NORMAL = 0
        const val TASK_TYPE_WALLPAPER = 1
        const val TASK_TYPE_LANDSCAPE_3_4 = 2

        const val COLOR_DEFAULT = 0
        const val COLOR_GRAYSCALE = 1
        const val SUBSCRIPT_NONE = 0
        const val SUBSCRIPT_NEW = 1
        const val SUBSCRIPT_HOT = 2
        const val SHOW_VIDEO_AD_OFF = 0
        const val SHOW_VIDEO_AD_ON = 1
        const val SUBSCRIPT_SPECIAL = 3
        const val SUBSCRIPT_FEATURED = 5
        const val SUBSCRIPT_WALLPAPER = 4
        const val SUBSCRIPT_VIP = 6
        const val SUBSCRIPT_GIFT = 7
        const val SUBSCRIPT_MUSIC = 8
        const val DOWNLOAD_NUMBER = 100

        const val BLIND_TYPE_NORMAL = 0
        const val BLIND_TYPE_BLIND = 1
    }
}
