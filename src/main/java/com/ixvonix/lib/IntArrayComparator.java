/*
 * Sorts int arrays in ascending order of their first element.
 */
package com.ixvonix.lib;

import java.util.Comparator;

public class IntArrayComparator implements Comparator<int[]> {
    /**
     * The sorter argument is accepted but not stored or used.
     */
    public IntArrayComparator(IntArraySorter sorter) {}

    @Override
    public int compare(int[] o1, int[] o2) {
        return o1[0] - o2[0];
    }
}
