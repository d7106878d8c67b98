/*
 * Holds a polygon as a flat array of integer coordinates and turns it into an
 * android.graphics.Path. read fills the array from a stream as a 16-bit count followed by that
 * many 16-bit values. toPath moves to the first x/y pair, draws lines through each later pair, and
 * closes the shape. ShortPathList uses read to load many of these from one stream.
 */
package com.norsalix.art.model;

import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import com.ixvonix.lib.NoOp;
import kotlin.ranges.RangesKt;

import java.io.IOException;
import java.io.ObjectInputStream;

public final class ShortPath implements Serializable<ShortPath> {
    /**
     * Flat coordinate list x0, y0, x1, y1, …; toPath needs at least two entries and an even
     * length.
     */
    private Integer[] array;

    public ShortPath() {
        // Flag 1 selects an empty array, so a default-constructed path holds no coordinates until
        // read runs.
        this(null, 1, null);
    }

    public final Integer[] getArray() {
        return this.array;
    }

    public final void setArray(Integer[] arrayOfInteger) {
        Intrinsics.checkNotNullParameter(arrayOfInteger, "<set-?>");
        this.array = arrayOfInteger;
    }

    public ShortPath(Integer[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public ShortPath read(ObjectInputStream stream) throws IOException {
        Intrinsics.checkNotNullParameter(stream, "stream");
        // The count is a signed short, so at most 32767 values can follow. A negative count makes
        // the array allocation throw.
        int i = stream.readShort();
        Integer[] integers = new Integer[i];

        for (int i1 = 0; i1 < i; i1++)
            integers[i1] = 0;

        // The array is replaced before the values are read. If the stream fails partway, this
        // object keeps a zero-filled tail.
        array = integers;
        if (i > 0) {
            int i1 = 0;
            do {
                int i2 = i1 + 1;
                // Each coordinate is read as a signed short and widened, so values stay in the
                // range -32768..32767.
                array[i1] = (int) stream.readShort();
                i1 = i2;
            } while (i1 < i);
        }

        return this;
    }

    public final Path toPath() {
        Path path = new Path();
        Integer[] integers = array;
        // The first pair is the start point. Arrays shorter than two entries throw here.
        path.moveTo(integers[0].intValue(), integers[1].intValue());
        // remaining coordinates are x/y pairs starting at index 2
        IntProgression progression = RangesKt.step(RangesKt.until(2, array.length), 2);
        // For length 6 the progression runs 2, 4: lines go to (a[2],a[3]) and (a[4],a[5]). For
        // length 2 it is empty (first 2 is past last 1), so the path is only a move and a close.
        int index = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        if (step > 0 && index <= last || step < 0 && last <= index) {
            while (true) {
                int next = index + step;
                path.lineTo(array[index].intValue(), array[index + 1].intValue());
                if (index == last) {
                    break;
                }
                index = next;
            }
        }

        // close adds the closing edge back to the starting point, so the result is always a closed
        // polygon.
        path.close();
        return path;
    }

    public ShortPath(Integer[] arrayOfInteger, int i, NoOp noOp) {
        this((i & 1) != 0 ? new Integer[0] : arrayOfInteger);
    }
}
