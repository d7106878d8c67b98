/*
 * Open-addressing hash set with linear probing over a power-of-two table, mixing each hashCode
 * before masking. add probes from the mixed slot until it finds an equal element or an empty slot.
 * It doubles the table once size reaches three quarters of capacity. removeAndShift deletes an
 * entry by shifting later entries of the same probe run backwards, so lookups can still stop at
 * the first empty slot. Null items cannot be added, because add calls hashCode on them.
 */
package com.ixvonix.lib;

public final class ObjectHashSet<T> {
    public T[] table;
    public int size;
    public int mask;
    public int threshold;

    @SuppressWarnings("unchecked")
    public ObjectHashSet() {
        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16, mask is 15 and threshold is
        // 12.
        final int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        mask = capacity - 1;
        threshold = (int)(capacity * 0.75f);
        table = (T[])new Object[capacity];
    }

    public boolean add(T item) {
        T[] tab = table;
        int mask = this.mask;
        int place = hash(item.hashCode()) & mask;
        T v = tab[place];
        if (v == null) {
            tab[place] = item;
            int size = this.size + 1;
            this.size = size;
            // Growth happens after the insert. For example, the 12th element in a 16-slot table
            // doubles the table to 32 slots.
            if (size >= threshold) {
                rehash();
            }
            return true;
        }

        if (v.equals(item)) {
            return false;
        }

        // Linear probing towards higher slots.
        for (;;) {
            place = (place + 1) & mask;

            v = tab[place];
            if (v == null) {
                tab[place] = item;
                int size = this.size + 1;
                this.size = size;
                if (size >= threshold) {
                    rehash();
                }
                return true;
            }

            if (v.equals(item)) {
                return false;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void rehash() {
        T[] tab = table;
        int len = tab.length;
        int newLen = len << 1;
        int mask = newLen - 1;

        T[] newTable = (T[])new Object[newLen];

        int s = size;
        // Moves exactly size entries, scanning the old table from the top down and skipping empty
        // slots.
        while (s-- != 0) {
            int initialPos;

            do {
                --len;
            } while (tab[len] == null);

            // Reinserts each entry at its mixed hash under the new mask, probing forward if that
            // slot is taken.
            initialPos = hash(tab[len].hashCode()) & mask;
            T q = newTable[initialPos];
            if (q != null) {
                while (newTable[initialPos = (initialPos + 1) & mask] != null) {
                }
            }

            newTable[initialPos] = tab[len];
        }
        this.mask = mask;
        this.threshold = (int)(newLen * 0.75f);
        table = newTable;
    }

    public static int hash(int x) {
        // The multiply scrambles the bits, and the xor folds the high half into the low bits,
        // because only the low bits survive the mask.
        int h = x * 0x9E3779B9;
        return h ^ (h >>> 16);
    }

    /**
     * pos must hold the element being removed, and tab and mask must be the current table and
     * mask. size drops first, and the method returns true once it reaches an empty slot.
     */
    public boolean removeAndShift(int pos, final T[] tab, final int mask) {
        size--;

        for (; ; ) {
            int last = pos;
            T obj;
            for (; ; ) {
                pos = (pos + 1) & mask;
                obj = tab[pos];
                if (obj == null) {
                    tab[last] = null;
                    return true;
                }
                int slot = hash(obj.hashCode()) & mask;
                // An entry may move back into last only if its home slot does not lie cyclically
                // in (last, pos]. The two branches cover whether or not the run wraps past the end
                // of the table. For example, with last 3 and pos 5, home slot 4 stays put and home
                // slot 2 moves into 3.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    break;
                }
            }
            // The moved entry leaves a new gap at pos, which the outer loop then tries to fill.
            tab[last] = obj;
        }
    }

}
