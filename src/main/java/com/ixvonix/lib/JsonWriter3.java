/*
 * Writes JSON text into a pooled string builder, adding line breaks, indentation and spaces only
 * when the Json configuration enables pretty printing. Callers set indent to the current nesting
 * depth before calling writeNewlineIndent, which also clears writingFirst.
 */
package com.ixvonix.lib;

import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;

public class JsonWriter3 {
    public int indent;
    public final Json json;
    public final PooledStringBuilder sb;
    public boolean writingFirst;

    public JsonWriter3(PooledStringBuilder sb, Json json) {
        Intrinsics.checkNotNullParameter(sb, "sb");
        Intrinsics.checkNotNullParameter(json, "json");
        this.sb = sb;
        this.json = json;
        this.writingFirst = true;
    }

    /**
     * writingFirst is cleared even without pretty printing; with it, a newline is followed by
     * indentString once per level, so indent 2 with a two-space indentString gives four spaces.
     */
    public final void writeNewlineIndent() {
        this.writingFirst = false;
        if (this.json.configuration.prettyPrint) {
            writeString("\n");
            int count = this.indent;
            for (int i = 0; i < count; i++) {
                writeString(this.json.configuration.indentString);
            }
        }
    }

    /**
     * Bytes, shorts and ints are widened to long and share appendLong.
     */
    public void writeByte(byte b) {
        this.sb.appendLong(b);
    }

    /**
     * Reserves one slot first, then advances length and stores the char straight into the
     * builder's buffer, skipping string appends.
     */
    public final void writeChar(char c) {
        PooledStringBuilder builder = this.sb;
        builder.ensureCapacityFor(1);
        char[] chars = builder.buffer;
        int position = builder.length;
        builder.length = position + 1;
        chars[position] = c;
    }

    public void writeInt(int i) {
        this.sb.appendLong(i);
    }

    public void writeLong(long l) {
        this.sb.appendLong(l);
    }

    public final void writeString(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.sb.appendString(v);
    }

    public void writeShort(short s) {
        this.sb.appendLong(s);
    }

    public final void writeSpace() {
        if (this.json.configuration.prettyPrint) {
            writeChar(' ');
        }
    }
}
