/*
 * Loads a sequence of ShortPath polygons from one ObjectInputStream. The stream holds a 16-bit
 * count, and each polygon then reads its own count and coordinates in turn from the same stream.
 * The array is a value type with a non-null setter and an empty default.
 */
package com.norsalix.art.model;

import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.NoOp;

import java.io.IOException;
import java.io.ObjectInputStream;

public final class ShortPathList implements Serializable<ShortPathList> {
    private ShortPath[] array;

    public ShortPathList() {
        this(null, 1, null);
    }

    public final ShortPath[] getArray() {
        return this.array;
    }

    public final void setArray(ShortPath[] shortPathArr) {
        Intrinsics.checkNotNullParameter(shortPathArr, "<set-?>");
        this.array = shortPathArr;
    }

    public ShortPathList(ShortPath[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public ShortPathList read(ObjectInputStream stream) {
        try {
            Intrinsics.checkNotNullParameter(stream, "stream");
            // Like ShortPath.read, the count is a signed short, so a negative value throws when
            // the array is created.
            int i = stream.readShort();
            ShortPath[] shortPaths = new ShortPath[i];

            for (int i1 = 0; i1 < i; i1++)
                shortPaths[i1] = new ShortPath(null, 1, null);

            array = shortPaths;
            if (i > 0) {
                int i1 = 0;
                do {
                    int i2 = i1 + 1;
                    // The paths are read one after another, in order, from the shared stream; each
                    // read consumes exactly its own count plus values before the next one starts.
                    array[i1].read(stream);
                    i1 = i2;
                } while (i1 < i);
            }

            return this;
        } catch (IOException e) {
            // The helper's own throw is what escapes, and it throws the original IOException. The
            // throw keyword here only satisfies the compiler, because the helper's declared return
            // type is RuntimeException.
            throw rethrowUnchecked(e);
        }
    }

    public ShortPathList(ShortPath[] shortPathArr, int i, NoOp noOp) {
        // Bit 0 of i selects an empty array instead of the argument.
        this((i & 1) != 0 ? new ShortPath[0] : shortPathArr);
    }

    // Lets a checked exception escape although this signature does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
