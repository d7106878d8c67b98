/*
 * Holds the state of a jigsaw that is stored and exchanged as JSON: an id, status and update time,
 * column and row, template and background, three piece lists, and several int settings including
 * seconds. The JsonField annotations tie each public field to the key the mapper reads and writes,
 * and Serializable lets the whole object travel as one value. The constructors chain from a bit
 * mask of defaults into a primary constructor that rejects null references. merge copies one
 * instance's board into another with the same id, and equals, hashCode and toString cover all
 * fifteen fields.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.jigsaw.JigsawFloating;
import com.norsalix.art.jigsaw.JigsawPending;

import java.io.Serializable;
import java.util.List;

@JsonObject
public final class JigsawExecuteState implements Serializable {
    /**
     * merge acts only when two instances hold the same value here, and equals compares it first.
     */
    @JsonField(name = "id")
    public String executeId;

    @JsonField(name = "status")
    public String status;

    @JsonField(name = "updated_time")
    public long updatedTime;

    @JsonField(name = "column")
    public int column;

    @JsonField(name = "row")
    public int row;

    @JsonField(name = "template")
    public String template;

    @JsonField(name = "background")
    public String background;

    /**
     * The three lists default to EmptyList.INSTANCE, a read-only Kotlin list whose mutators throw
     * when called from Java, so a default list must be replaced rather than added to.
     */
    @JsonField(name = "pinned")
    public List<String> pinned;

    @JsonField(name = "pending")
    public List<JigsawPending> pending;

    @JsonField(name = "floating")
    public List<JigsawFloating> floating;

    @JsonField(name = "saved_version")
    public int savedVersion;

    /**
     * Defaults to -1 rather than 0, and merge never copies it, so each instance keeps its own
     * value.
     */
    @JsonField(name = "seconds")
    public int seconds;

    @JsonField(name = "rotate")
    public int rotate;

    @JsonField(name = "screen_orientation")
    public int screenOrientation;

    @JsonField(name = "section_on")
    public int sectionOn;

    /**
     * 32767 is 2^15 - 1, which sets all 15 default bits. Every argument passed here is therefore
     * ignored, and each field takes its default: empty strings, EmptyList.INSTANCE for the three lists, 0
     * for numbers, and -1 for seconds.
     */
    public JigsawExecuteState() {
        // The mapper's parse builds every instance through this constructor before it fills in any
        // fields.
        this(null, null, 0L, 0, 0, null, null, null, null, null, 0, 0, 0, 0, 0, 32767);
    }

    /**
     * Each of the seven reference arguments must be non-null; the checks throw on the first null,
     * naming the parameter, before any field is assigned. The lists are stored as given, so the
     * caller and this object share them.
     */
    public JigsawExecuteState(String executeId, String status, long updatedTime, int column, int row, String template, String background, List<String> pinned, List<JigsawPending> pending, List<JigsawFloating> floating, int savedVersion, int seconds, int rotate, int screenOrientation, int sectionOn) {
        super();
        Intrinsics.checkNotNullParameter(executeId, "id");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(background, "background");
        Intrinsics.checkNotNullParameter(pinned, "pinned");
        Intrinsics.checkNotNullParameter(pending, "pending");
        Intrinsics.checkNotNullParameter(floating, "floating");
        this.executeId = executeId;
        this.status = status;
        this.updatedTime = updatedTime;
        this.column = column;
        this.row = row;
        this.template = template;
        this.background = background;
        this.pinned = pinned;
        this.pending = pending;
        this.floating = floating;
        this.savedVersion = savedVersion;
        this.seconds = seconds;
        this.rotate = rotate;
        this.screenOrientation = screenOrientation;
        this.sectionOn = sectionOn;
    }

    // Each set bit in defaults replaces the matching argument with its default value
    public JigsawExecuteState(String executeId, String status, long updatedTime, int column, int row, String template, String background, List pinned, List pending, List floating, int savedVersion, int seconds, int rotate, int screenOrientation, int sectionOn, int defaults) {
        // For example, defaults = 2048 replaces only seconds with -1, while 1 | 2048 = 2049 also
        // replaces executeId with an empty string. A clear bit passes its argument through, so a
        // null reference argument whose bit is clear still fails the primary constructor's null
        // check. The background test is written as == 0 with the branches swapped, but bit 64
        // keeps the same meaning.
        this((defaults & 1) != 0 ? "" : executeId, (defaults & 2) != 0 ? "" : status, (defaults & 4) != 0 ? 0L : updatedTime, (defaults & 8) != 0 ? 0 : column, (defaults & 16) != 0 ? 0 : row, (defaults & 32) != 0 ? "" : template, (defaults & 64) == 0 ? background : "", (defaults & 128) != 0 ? EmptyList.INSTANCE : pinned, (defaults & 256) != 0 ? EmptyList.INSTANCE : pending, (defaults & 512) != 0 ? EmptyList.INSTANCE : floating, (defaults & 1024) != 0 ? 0 : savedVersion, (defaults & 2048) != 0 ? -1 : seconds, (defaults & 4096) != 0 ? 0 : rotate, (defaults & 8192) != 0 ? 0 : screenOrientation, (defaults & 16384) != 0 ? 0 : sectionOn);
    }

    /**
     * Takes the board of local (status, time, layout and pieces) only when ids match; as in
     * ExecuteState.mergeFrom, seconds is kept.
     */
    public final void merge(JigsawExecuteState local) {
        // areEqual counts two null ids as equal, and when the ids differ nothing changes.
        Intrinsics.checkNotNullParameter(local, "local");
        if (Intrinsics.areEqual(this.executeId, local.executeId)) {
            // Lists are taken by reference, so after a merge this object and local share the same
            // pinned, pending and floating lists, and a change made through one shows in the
            // other.
            this.status = local.status;
            this.updatedTime = local.updatedTime;
            this.column = local.column;
            this.row = local.row;
            this.template = local.template;
            this.background = local.background;
            this.pinned = local.pinned;
            this.pending = local.pending;
            this.floating = local.floating;
            this.savedVersion = local.savedVersion;
            this.rotate = local.rotate;
            this.screenOrientation = local.screenOrientation;
            this.sectionOn = local.sectionOn;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Every field takes part. Lists compare through their own equals, which for List checks
        // the elements pairwise in order.
        if (this == other) return true;
        if (!(other instanceof JigsawExecuteState)) return false;

        JigsawExecuteState jigsawExecuteState = (JigsawExecuteState) other;
        if (!Intrinsics.areEqual(this.executeId, jigsawExecuteState.executeId)) return false;
        if (!Intrinsics.areEqual(this.status, jigsawExecuteState.status)) return false;
        if (this.updatedTime != jigsawExecuteState.updatedTime) return false;
        if (this.column != jigsawExecuteState.column) return false;
        if (this.row != jigsawExecuteState.row) return false;
        if (!Intrinsics.areEqual(this.template, jigsawExecuteState.template)) return false;
        if (!Intrinsics.areEqual(this.background, jigsawExecuteState.background)) return false;
        if (!Intrinsics.areEqual(this.pinned, jigsawExecuteState.pinned)) return false;
        if (!Intrinsics.areEqual(this.pending, jigsawExecuteState.pending)) return false;
        if (!Intrinsics.areEqual(this.floating, jigsawExecuteState.floating)) return false;
        if (this.savedVersion != jigsawExecuteState.savedVersion) return false;
        if (this.seconds != jigsawExecuteState.seconds) return false;
        if (this.rotate != jigsawExecuteState.rotate) return false;
        if (this.screenOrientation != jigsawExecuteState.screenOrientation) return false;
        return this.sectionOn == jigsawExecuteState.sectionOn;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order that equals checks them. Each step adds the next
        // field's hash to the running value and multiplies by 31, and sectionOn is added last with
        // no multiply, so two states that differ only by sectionOn 0 versus 1 hash exactly one
        // apart.
        int hash = this.executeId.hashCode() * 31;
        hash = (hash + (this.status == null ? 0 : this.status.hashCode())) * 31;
        // Long.hashCode combines both halves of updatedTime as (int) (value ^ (value >>> 32)).
        hash = (hash + Long.hashCode(this.updatedTime)) * 31;
        hash = (hash + this.column) * 31;
        hash = (hash + this.row) * 31;
        hash = (hash + (this.template == null ? 0 : this.template.hashCode())) * 31;
        hash = (hash + (this.background == null ? 0 : this.background.hashCode())) * 31;
        hash = (hash + this.pinned.hashCode()) * 31;
        hash = (hash + this.pending.hashCode()) * 31;
        hash = (hash + this.floating.hashCode()) * 31;
        hash = (hash + this.savedVersion) * 31;
        hash = (hash + this.seconds) * 31;
        hash = (hash + this.rotate) * 31;
        hash = (hash + this.screenOrientation) * 31;
        return hash + this.sectionOn;
    }

    @Override
    public String toString() {
        // The label id= follows the JSON key rather than the field name executeId, and each list
        // prints through its own toString.
        return new StringBuilder("JigsawExecuteState(id=").append(this.executeId).append(", status=").append(this.status).append(", updatedTime=").append(this.updatedTime).append(", column=").append(this.column).append(", row=").append(this.row).append(", template=").append(this.template).append(", background=").append(this.background).append(", pinned=").append(this.pinned).append(", pending=").append(this.pending).append(", floating=").append(this.floating).append(", savedVersion=").append(this.savedVersion).append(", seconds=").append(this.seconds).append(", rotate=").append(this.rotate).append(", screenOrientation=").append(this.screenOrientation).append(", sectionOn=").append(this.sectionOn).append(')').toString();
    }
}
