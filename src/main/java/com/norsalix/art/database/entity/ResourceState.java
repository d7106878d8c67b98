/*
 * Holds the state of one resource item as public mutable fields that LoganSquare maps to and from
 * the JSON keys in the annotations, and that Java serialization can write out. The full
 * constructor requires id, title and preview to be non-null. The mask constructor substitutes
 * defaults for chosen arguments, and the no-argument constructor uses it to default every field.
 * equals and hashCode compare and hash all 25 fields in one fixed order, and updateFrom overwrites
 * every field except id from another instance with the same id.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.Owner;

import java.io.Serializable;

@JsonObject
public final class ResourceState implements Serializable {
    /**
     * Public and mutable: the non-null rule for id, title and preview is checked only inside the
     * constructors and the JSON mapper, not on later assignment.
     */
    @JsonField(name = "id")
    public String id;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "preview")
    public String preview;
    @JsonField(name = "previewClean")
    public String previewClean;
    @JsonField(name = "previewFinish")
    public String previewFinish;
    @JsonField(name = "finish")
    public String finish;
    @JsonField(name = "url")
    public String url;
    @JsonField(name = "status")
    public String status;
    @JsonField(name = "parent_theme_id")
    public String parentThemeId;
    /**
     * Boxed rather than primitive, so null can be told apart from 0; the JSON mapper keeps an
     * explicit JSON null as null.
     */
    @JsonField(name = "if_collect")
    public Long ifCollect;
    @JsonField(name = "collect_time")
    public Long collectTime;
    @JsonField(name = "sub_script")
    public int subScript;
    @JsonField(name = "task_type")
    public int taskType;
    @JsonField(name = "preview_animation")
    public String previewAnimation;
    @JsonField(name = "show_gray")
    public int showGray;
    @JsonField(name = "unit_price")
    public int unitPrice;
    @JsonField(name = "music")
    public String music;
    @JsonField(name = "remove_watermark")
    public boolean removeWatermark;
    @JsonField(name = "created_at")
    public long createdAt;
    @JsonField(name = "likes")
    public int likes;
    /**
     * Held by reference, so updateFrom makes two states share one Owner instance, and a change to
     * it shows through both.
     */
    @JsonField(name = "owner")
    public Owner owner;
    @JsonField(name = "ugc_reported")
    public boolean ugcReported;
    @JsonField(name = "ugc_liked")
    public boolean ugcLiked;
    @JsonField(name = "ugc_own")
    public boolean ugcOwn;
    @JsonField(name = "blind")
    public int blind;

    /**
     * id 相同时, 从另一个状态复制除 id 外的全部字段.
     */
    public final void updateFrom(ResourceState local) {
        // Throws if local is null, before any field is touched.
        Intrinsics.checkNotNullParameter(local, "local");
        // areEqual counts two null ids as equal. With different ids the method returns without
        // changing anything. Reference fields, including the two Long values and owner, are copied
        // as references.
        if (Intrinsics.areEqual(this.id, local.id)) {
            this.title = local.title;
            this.preview = local.preview;
            this.previewClean = local.previewClean;
            this.previewFinish = local.previewFinish;
            this.finish = local.finish;
            this.url = local.url;
            this.status = local.status;
            this.parentThemeId = local.parentThemeId;
            this.ifCollect = local.ifCollect;
            this.collectTime = local.collectTime;
            this.subScript = local.subScript;
            this.taskType = local.taskType;
            this.previewAnimation = local.previewAnimation;
            this.showGray = local.showGray;
            this.unitPrice = local.unitPrice;
            this.music = local.music;
            this.removeWatermark = local.removeWatermark;
            this.createdAt = local.createdAt;
            this.likes = local.likes;
            this.owner = local.owner;
            this.ugcReported = local.ugcReported;
            this.ugcLiked = local.ugcLiked;
            this.ugcOwn = local.ugcOwn;
            this.blind = local.blind;
        }
    }

    /**
     * Throws if id, title or preview is null, before any field is assigned; every other reference
     * argument may be null.
     */
    public ResourceState(String id, String title, String preview, String previewClean, String previewFinish, String finish, String url, String status, String parentThemeId, Long ifCollect, Long collectTime, int subScript, int taskType, String previewAnimation, int showGray, int unitPrice, String music, boolean removeWatermark, long createdAt, int likes, Owner owner, boolean ugcReported, boolean ugcLiked, boolean ugcOwn, int blind) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(preview, "preview");
        this.id = id;
        this.title = title;
        this.preview = preview;
        this.previewClean = previewClean;
        this.previewFinish = previewFinish;
        this.finish = finish;
        this.url = url;
        this.status = status;
        this.parentThemeId = parentThemeId;
        this.ifCollect = ifCollect;
        this.collectTime = collectTime;
        this.subScript = subScript;
        this.taskType = taskType;
        this.previewAnimation = previewAnimation;
        this.showGray = showGray;
        this.unitPrice = unitPrice;
        this.music = music;
        this.removeWatermark = removeWatermark;
        this.createdAt = createdAt;
        this.likes = likes;
        this.owner = owner;
        this.ugcReported = ugcReported;
        this.ugcLiked = ugcLiked;
        this.ugcOwn = ugcOwn;
        this.blind = blind;
    }

    // mask 中置位的参数使用默认值
    public ResourceState(String id, String title, String preview, String previewClean, String previewFinish, String finish, String url, String status, String parentThemeId, Long ifCollect, Long collectTime, int subScript, int taskType, String previewAnimation, int showGray, int unitPrice, String music, boolean removeWatermark, long createdAt, int likes, Owner owner, boolean ugcReported, boolean ugcLiked, boolean ugcOwn, int blind, int mask) {
        // Bit n of mask stands for the n-th parameter, from id at bit 0 (value 1) to blind at bit
        // 24 (value 16777216). The defaults are "" for id, title, preview, status and
        // parentThemeId, 0L for ifCollect and collectTime, null for the other references, and 0 or
        // false for primitives. Example: mask 129 = 1 + 128 replaces id and status with "" and
        // passes the rest through, so a null title would still be rejected.
        this((mask & 1) != 0 ? "" : id, (mask & 2L) != 0 ? "" : title, (mask & 4L) != 0 ? "" : preview, (mask & 8L) != 0 ? null : previewClean, (mask & 16L) != 0 ? null : previewFinish, (mask & 32L) != 0 ? null : finish, (mask & 64L) != 0 ? null : url, (mask & 128L) != 0 ? "" : status, (mask & 256L) != 0 ? "" : parentThemeId, (mask & 512L) != 0 ? Long.valueOf(0L) : ifCollect, (mask & 1024) != 0 ? Long.valueOf(0L) : collectTime, (mask & 2048L) != 0 ? 0 : subScript, (mask & 4096L) != 0 ? 0 : taskType, (mask & 8192L) != 0 ? null : previewAnimation, (mask & 16384L) != 0 ? 0 : showGray, (mask & 32768L) != 0 ? 0 : unitPrice, (mask & 65536L) != 0 ? null : music, (mask & 131072L) != 0 ? false : removeWatermark, (mask & 262144L) != 0 ? 0 : createdAt, (mask & 524288L) != 0 ? 0 : likes, (mask & 1048576L) != 0 ? null : owner, (mask & 2097152L) != 0 ? false : ugcReported, (mask & 4194304L) != 0 ? false : ugcLiked, (mask & 8388608L) != 0 ? false : ugcOwn, (mask & 16777216L) != 0 ? 0 : blind);
    }

    public ResourceState() {
        // 33554431 is 2^25 - 1, which sets all 25 mask bits, so every argument listed here is
        // replaced by its default. The nulls passed for id, title and preview therefore never
        // reach the non-null checks.
        this(null, null, null, null, null, null, null, null, null, null, null, 0, 0, null, 0, 0, null, false, 0, 0, null, false, false, false, 0, 33554431);
    }

    /**
     * Compares all 25 fields in declaration order and returns false at the first difference.
     * References go through areEqual, which counts two nulls as equal and otherwise calls equals,
     * so owner equality rests on Owner's own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this accepts only ResourceState itself; a null argument also
        // returns false here.
        if (!(obj instanceof ResourceState)) {
            return false;
        }
        ResourceState resourceState = (ResourceState) obj;
        if (!Intrinsics.areEqual(this.id, resourceState.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, resourceState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preview, resourceState.preview)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previewClean, resourceState.previewClean)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previewFinish, resourceState.previewFinish)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.finish, resourceState.finish)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, resourceState.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, resourceState.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentThemeId, resourceState.parentThemeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ifCollect, resourceState.ifCollect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.collectTime, resourceState.collectTime)) {
            return false;
        }
        if (this.subScript != resourceState.subScript) {
            return false;
        }
        if (this.taskType != resourceState.taskType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previewAnimation, resourceState.previewAnimation)) {
            return false;
        }
        if (this.showGray != resourceState.showGray) {
            return false;
        }
        if (this.unitPrice != resourceState.unitPrice) {
            return false;
        }
        if (!Intrinsics.areEqual(this.music, resourceState.music)) {
            return false;
        }
        if (this.removeWatermark != resourceState.removeWatermark) {
            return false;
        }
        if (this.createdAt != resourceState.createdAt) {
            return false;
        }
        if (this.likes != resourceState.likes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.owner, resourceState.owner)) {
            return false;
        }
        if (this.ugcReported != resourceState.ugcReported) {
            return false;
        }
        if (this.ugcLiked != resourceState.ugcLiked) {
            return false;
        }
        if (this.ugcOwn != resourceState.ugcOwn) {
            return false;
        }
        return this.blind == resourceState.blind;
    }

    /**
     * Combines the fields as h = h * 31 + fieldHash, in the same order that equals compares them,
     * so two equal states produce the same hash. Intermediate results wrap around in int
     * arithmetic.
     */
    @Override
    public int hashCode() {
        // id is dereferenced directly, so hashCode throws NullPointerException when id is null.
        // title and preview are folded in the same way, while the other nullable
        // fields fold in as 0.
        int hash = (this.id.hashCode() * 31 + (this.title == null ? 0 : this.title.hashCode())) * 31;
        String preview = this.preview;
        int hashCode = 0;

        int hash2 = (hash + (preview == null ? 0 : preview.hashCode())) * 31;
        String previewClean = this.previewClean;

        // 三目运算符判断str是否为null 则str.hashCode=0 否则调用str.hashCode()方法
        int hashCode2 = (((hash2 + (previewClean == null ? 0 : previewClean.hashCode())) * 31) + (this.previewFinish == null ? 0 : this.previewFinish.hashCode())) * 31;
        int hashCode4 = this.finish == null ? 0 : this.finish.hashCode();
        hashCode2 = (hashCode2 + hashCode4) * 31;
        hashCode4 = this.url == null ? 0 : this.url.hashCode();
        hashCode2 = (hashCode2 + hashCode4) * 31;
        hashCode4 = this.status == null ? 0 : this.status.hashCode();
        hashCode2 = (hashCode2 + hashCode4) * 31;
        hashCode4 = this.parentThemeId == null ? 0 : this.parentThemeId.hashCode();
        hashCode2 = (hashCode2 + hashCode4) * 31;
        hashCode4 = this.ifCollect == null ? 0 : this.ifCollect.hashCode();
        hashCode2 = (hashCode2 + hashCode4) * 31;
        hashCode4 = this.collectTime == null ? 0 : this.collectTime.hashCode();
        // Int fields are added as their own value; for example, subScript 3 adds 3 before the next
        // multiply by 31.
        hashCode2 = (((hashCode2 + hashCode4) * 31) + this.subScript) * 31;
        hashCode2 = (hashCode2 + this.taskType) * 31;
        hashCode4 = this.previewAnimation == null ? 0 : this.previewAnimation.hashCode();
        hashCode2 = (((hashCode2 + hashCode4) * 31) + this.showGray) * 31;
        hashCode2 = (hashCode2 + this.unitPrice) * 31;
        if (this.music != null) {
            hashCode = this.music.hashCode();
        }
        hashCode2 = (hashCode2 + hashCode) * 31;
        // Booleans contribute 1 for true and 0 for false.
        int hashCode3 = this.removeWatermark ? 1 : 0;
        // Long hashCode();获取长整型哈希码
        hashCode2 = ((hashCode2 + hashCode3) * 31) + Long.hashCode(this.createdAt);
        // createdAt was added after the last multiply, so this line first supplies the 31 factor
        // and then adds likes. The grouping differs from the lines above, but the chain is the
        // same.
        hashCode2 = ((hashCode2 * 31) + this.likes) * 31;
        hashCode4 = this.owner == null ? 0 : this.owner.hashCode();
        hashCode2 = (hashCode2 + hashCode4) * 31;
        hashCode3 = this.ugcReported ? 1 : 0;
        hashCode2 = (hashCode2 + hashCode3) * 31;
        hashCode3 = this.ugcLiked ? 1 : 0;

        hashCode2 = (hashCode2 + hashCode3) * 31;
        hashCode3 = this.ugcOwn ? 1 : 0;

        // blind is added last, without a trailing multiply, which ends the chain.
        return ((hashCode2 + hashCode3) * 31) + this.blind;
    }

    @Override
    public String toString() {
        // Some labels use the JSON key, such as parent_theme_id and created_at, while others, such
        // as unitPrice, use the field name. Null fields print as "null".
        StringBuilder sb = new StringBuilder("ResourceState(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", preview=");
        sb.append(this.preview);
        sb.append(", previewClean=");
        sb.append(this.previewClean);
        sb.append(", previewFinish=");
        sb.append(this.previewFinish);
        sb.append(", finish=");
        sb.append(this.finish);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", parent_theme_id=");
        sb.append(this.parentThemeId);
        sb.append(", if_collect=");
        sb.append(this.ifCollect);
        sb.append(", collect_time=");
        sb.append(this.collectTime);
        sb.append(", sub_script=");
        sb.append(this.subScript);
        sb.append(", task_type=");
        sb.append(this.taskType);
        sb.append(", preview_animation=");
        sb.append(this.previewAnimation);
        sb.append(", show_gray=");
        sb.append(this.showGray);
        sb.append(", unitPrice=");
        sb.append(this.unitPrice);
        sb.append(", music=");
        sb.append(this.music);
        sb.append(", removeWatermark=");
        sb.append(this.removeWatermark);
        sb.append(", created_at=");
        sb.append(this.createdAt);
        sb.append(", likes=");
        sb.append(this.likes);
        sb.append(", owner=");
        sb.append(this.owner);
        sb.append(", ugcReported=");
        sb.append(this.ugcReported);
        sb.append(", ugcLiked=");
        sb.append(this.ugcLiked);
        sb.append(", ugcOwn=");
        sb.append(this.ugcOwn);
        sb.append(", blind=");
        sb.append(this.blind);
        sb.append(')');
        return sb.toString();
    }
}
