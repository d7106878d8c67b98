/*
 * Encodes a Java string to UTF-8 bytes by hand: runs of ASCII are copied in a tight inner loop,
 * other chars become two-, three- or four-byte sequences, and surrogate pairs are joined into one
 * code point first. Output starts in a 200-byte array; once it fills, a TextWrite takes over and
 * hands out new segments, and at the end the finished segments plus the current one are joined
 * into one result array. Lone or misordered surrogates raise IllegalArgumentException.
 */
package com.ixvonix.lib;

import java.util.Arrays;

public final class Utf8Encoder {
    public static final Utf8Encoder INSTANCE;

    static {
        CharTables.primaryTable.clone();
        CharTables.secondaryTable.clone();
        INSTANCE = new Utf8Encoder();
    }

    /**
     * Always throws, so the throw null after each call is never reached.
     */
    public static void throwIllegalCodePoint(int codePoint) {
        throw new IllegalArgumentException(CodePointErrors.describe(codePoint));
    }

    public byte[] encodeUtf8(String str) {
        int length = str.length();
        // capacity tracks the length of whichever array bArr currently is, 200 for the first.
        int capacity = 200;
        byte[] bArr = new byte[200];
        int inputIndex = 0;
        int outputIndex = 0;
        // Stays null for short output, so the common case allocates only the first array and the
        // final copy.
        TextWrite textWrite = null;
        outer:
        while (inputIndex < length) {
            int nextIndex = inputIndex + 1;
            char charAt = str.charAt(inputIndex);
            // The inner loop consumes consecutive ASCII chars without returning to the outer loop
            // and without updating inputIndex; a non-ASCII char sets inputIndex past itself, then
            // continue outer resumes there.
            while (true) {
                if (charAt > '\u007f') {
                    if (textWrite == null) {
                        textWrite = new TextWrite(bArr, outputIndex);
                    }
                    // Every byte write first checks for room and switches to a fresh segment when
                    // the array is full, so one multi-byte sequence may span two segments.
                    if (outputIndex >= capacity) {
                        textWrite.nextSegment();
                        bArr = textWrite.current;
                        capacity = bArr.length;
                        outputIndex = 0;
                    }
                    int position;
                    int value;
                    // Two-byte form, e.g. U+00E9: 0xE9 >> 6 = 3, OR 0xC0 gives 0xC3; after the
                    // branch 0xE9 & 0x3F = 0x29, OR 0x80 gives 0xA9.
                    if (charAt < '\u0800') {
                        position = outputIndex + 1;
                        bArr[outputIndex] = (byte) ((charAt >> 6) | 0xc0);
                        value = charAt;
                        inputIndex = nextIndex;
                    } else if (charAt >= '\ud800' && charAt <= '\udfff') {
                        // A low surrogate with no high one before it is rejected.
                        if (charAt > '\udbff') {
                            throwIllegalCodePoint(charAt);
                            throw null;
                        }
                        // A high surrogate at the end of the string has no partner and is
                        // rejected.
                        if (nextIndex >= length) {
                            throwIllegalCodePoint(charAt);
                            throw null;
                        }
                        inputIndex = nextIndex + 1;
                        char lowSurrogate = str.charAt(nextIndex);
                        if (lowSurrogate < '\udc00' || lowSurrogate > '\udfff') {
                            throw new IllegalArgumentException("Broken surrogate pair: first char 0x" + Integer.toHexString(charAt) + ", second 0x" + Integer.toHexString(lowSurrogate) + "; illegal combination");
                        }
                        // 55296 and 56320 are 0xD800 and 0xDC00. Example: D83D DE00 gives 0x3D <<
                        // 10 = 0xF400, plus 0x10000, plus 0x200, which is U+1F600.
                        value = ((charAt - 55296) << 10) + 65536 + (lowSurrogate - 56320);
                        if (value > 1114111) {
                            throwIllegalCodePoint(value);
                            throw null;
                        }
                        int secondPosition = outputIndex + 1;
                        // The four-byte form puts the top 3 bits after the 0xF0 prefix, then two
                        // 6-bit groups after 0x80; the last group is written by the shared code
                        // after the branch.
                        bArr[outputIndex] = (byte) ((value >> 18) | 0xf0);
                        if (secondPosition >= capacity) {
                            textWrite.nextSegment();
                            bArr = textWrite.current;
                            capacity = bArr.length;
                            secondPosition = 0;
                        }
                        int thirdPosition = secondPosition + 1;
                        bArr[secondPosition] = (byte) (((value >> 12) & 0x3f) | 0x80);
                        if (thirdPosition >= capacity) {
                            textWrite.nextSegment();
                            bArr = textWrite.current;
                            capacity = bArr.length;
                            thirdPosition = 0;
                        }
                        position = thirdPosition + 1;
                        bArr[thirdPosition] = (byte) (((value >> 6) & 0x3f) | 0x80);
                    } else {
                        // Three-byte form for the rest of the BMP, e.g. U+20AC: 0x2 OR 0xE0 gives
                        // 0xE2, then 0x02 OR 0x80 gives 0x82, and 0xAC follows after the branch.
                        int secondPosition = outputIndex + 1;
                        bArr[outputIndex] = (byte) ((charAt >> 12) | 0xe0);
                        if (secondPosition >= capacity) {
                            textWrite.nextSegment();
                            bArr = textWrite.current;
                            capacity = bArr.length;
                            secondPosition = 0;
                        }
                        position = secondPosition + 1;
                        bArr[secondPosition] = (byte) (((charAt >> 6) & 0x3f) | 0x80);
                        value = charAt;
                        inputIndex = nextIndex;
                    }
                    // Every non-ASCII path ends here with position at the slot for the final
                    // continuation byte, built from the low 6 bits of value.
                    if (position >= capacity) {
                        textWrite.nextSegment();
                        bArr = textWrite.current;
                        capacity = bArr.length;
                        position = 0;
                    }
                    outputIndex = position + 1;
                    bArr[position] = (byte) ((value & 0x3f) | 0x80);
                    continue outer;
                }
                // The ASCII path also creates the TextWrite lazily, only once the first array is
                // full.
                if (outputIndex >= capacity) {
                    if (textWrite == null) {
                        textWrite = new TextWrite(bArr, outputIndex);
                    }
                    textWrite.nextSegment();
                    bArr = textWrite.current;
                    capacity = bArr.length;
                    outputIndex = 0;
                }
                int position = outputIndex + 1;
                bArr[outputIndex] = (byte) charAt;
                // At the end of the string the inner loop exits, and the break after it leaves the
                // outer loop too.
                if (nextIndex >= length) {
                    outputIndex = position;
                    break;
                }
                charAt = str.charAt(nextIndex);
                nextIndex++;
                outputIndex = position;
            }
            break;
        }
        if (textWrite == null) {
            // With no overflow, the result is just the filled prefix of the single array.
            return Arrays.copyOfRange(bArr, 0, outputIndex);
        }
        textWrite.currentLength = outputIndex;
        // total is the pastLength counter plus the fill of the current segment.
        int total = textWrite.pastLength + outputIndex;
        byte[] result;
        if (total == 0) {
            result = TextWrite.EMPTY;
        } else {
            result = new byte[total];
            int offset = 0;
            // Finished segments are copied whole, then only the filled part of the current
            // segment.
            for (byte[] segment : textWrite.segments) {
                int segmentLength = segment.length;
                System.arraycopy(segment, 0, result, offset, segmentLength);
                offset += segmentLength;
            }
            System.arraycopy(textWrite.current, 0, result, offset, textWrite.currentLength);
            int copied = offset + textWrite.currentLength;
            // Fails when pastLength disagrees with the bytes actually copied from the segments.
            if (copied != total) {
                throw new RuntimeException("Internal error: total len assumed to be " + total + ", copied " + copied + " bytes");
            }
            // Zeroes the lengths and empties the segment list once a multi-segment result is
            // built.
            if (!textWrite.segments.isEmpty()) {
                textWrite.pastLength = 0;
                textWrite.currentLength = 0;
                if (!textWrite.segments.isEmpty()) {
                    textWrite.segments.clear();
                }
            }
        }
        return result;
    }
}
