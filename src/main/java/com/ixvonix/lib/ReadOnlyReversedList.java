/*
 * Read-only view that presents a list in reverse order by mapping indices, without copying the
 * list.
 */
package com.ixvonix.lib;

import java.util.List;
import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;

public class ReadOnlyReversedList<T> extends AbstractList<T> {
    public final List<T> list;

    public ReadOnlyReversedList(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "delegate");
        this.list = (List<T>) list;
    }

    @Override
    public int getSize() {
        return this.list.size();
    }

    @Override
    public T get(int i) {
        List<T> list = this.list;
        int lastIndex = ListHelpers.lastIndex(this);
        // Indices outside 0..lastIndex throw, with the valid range in the message. On an empty
        // list lastIndex is -1, so every index throws.
        if (i < 0 || lastIndex < i) {
            throw new IndexOutOfBoundsException(StringUtils2.concatBuilder("Element index ", i, " must be in range [")
                    .append(new IndexRange(0, ListHelpers.lastIndex(this))).append("].").toString());
        }
        // With size 3, lastIndex is 2, so index 0 reads element 2 and index 2 reads element 0.
        return list.get(ListHelpers.lastIndex(this) - i);
    }
}
