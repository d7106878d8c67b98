/*
 * Maps long keys to values using two parallel arrays sorted by key and searched by binary search.
 * Slots that hold the DELETED sentinel count as absent, and gc compacts them away. Index-based
 * reads (keyAt, valueAt, size) compact first, so their indices count only live entries. put
 * appends a key larger than the last stored key directly; any other key goes to insert, which
 * reuses a deleted slot, compacts, or grows the arrays.
 */
package com.ixvonix.lib;

public class LongSparseMap<E> implements Cloneable {
    /**
     * Sentinel for a removed entry, compared by identity.
     */
    public static final Object DELETED = new Object();
    /**
     * True while DELETED slots may sit among the first size slots; gc and clear reset it.
     */
    public boolean needsGarbageCollection = false;
    public long[] keys;
    /**
     * Number of used slots in keys and values, counting any DELETED ones until gc runs.
     */
    public int size;
    public Object[] values;

    public LongSparseMap() {
        this(10);
    }

    public LongSparseMap(int initialCapacity) {
        // Zero capacity shares the empty arrays, so the first put must grow them.
        if (initialCapacity == 0) {
            this.keys = ArrayUtils.EMPTY_LONGS;
            this.values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils.idealLongArraySize(initialCapacity);
            this.keys = new long[initialCapacity];
            this.values = new Object[initialCapacity];
        }
    }

    public void clear() {
        int n = this.size;
        Object[] values = this.values;

        // Only values are nulled, to release references; stale keys past size are ignored because
        // every search is bounded by size.
        for(int i = 0; i < n; ++i) {
            values[i] = null;
        }

        this.size = 0;
        this.needsGarbageCollection = false;
    }

    @Override
    public LongSparseMap<E> clone() {
        try {
            LongSparseMap<E> clone = (LongSparseMap) super.clone();
            // The arrays are cloned so the copy and the original can change independently, while
            // the stored values themselves are shared.
            clone.keys = (long[]) this.keys.clone();
            clone.values = (Object[]) this.values.clone();

            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final void gc() {
        int n = this.size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        // Compaction with two indexes: i scans every slot and o is the next free position, so [A,
        // DELETED, B] with size 3 becomes [A, B, null] with size 2.
        for(int i = 0; i < n; ++i) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                ++o;
            }
        }

        this.needsGarbageCollection = false;
        this.size = o;
    }

    public E get(long key) {
        return getOrDefault(key, null);
    }

    public E getOrDefault(long key, E valueIfKeyNotFound) {
        int i = ArrayUtils.binarySearch(this.keys, this.size, key);
        if (i >= 0 && this.values[i] != DELETED) {
            return (E)this.values[i];
        } else {
            return valueIfKeyNotFound;
        }
    }

    public long keyAt(int index) {
        if (this.needsGarbageCollection) {
            gc();
        }

        return this.keys[index];
    }

    public void insert(long key, E value) {
        int i = ArrayUtils.binarySearch(this.keys, this.size, key);
        // A found key is overwritten in place, even in a DELETED slot, which brings the entry
        // back.
        if (i >= 0) {
            this.values[i] = value;
        } else {
            // ~i gives the insertion point: for keys [10, 30], key 20 searches to -2, and ~(-2) is
            // 1.
            i = ~i;
            // If the slot where the key belongs is DELETED, reusing it keeps the order without
            // shifting anything.
            if (i < this.size && this.values[i] == DELETED) {
                this.keys[i] = key;
                this.values[i] = value;
                return;
            }

            if (this.needsGarbageCollection && this.size >= this.keys.length) {
                gc();
                // Search again because indices may have changed.
                i = ~ArrayUtils.binarySearch(this.keys, this.size, key);
            }

            if (this.size >= this.keys.length) {
                int n = ArrayUtils.idealLongArraySize(this.size + 1);
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }

            if (this.size - i != 0) {
                System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
                System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            }

            this.keys[i] = key;
            this.values[i] = value;
            ++this.size;
        }
    }

    public void put(long key, E value) {
        int pos = this.size;
        // Appending keeps the sorted order because the key exceeds the largest stored key; a
        // DELETED last slot still keeps its key, which bounds the order.
        if (pos == 0 || key > this.keys[pos -1]) {
            // A key after the current last key is appended without a search.
            if (needsGarbageCollection && pos >= keys.length) {
                gc();
            }
            // Size is read again because gc may have shrunk it.
            pos = this.size;

            if (pos >= this.keys.length) {
                int n = ArrayUtils.idealLongArraySize(pos + 1);
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }

            this.keys[pos] = key;
            this.values[pos] = value;
            this.size = pos + 1;
        } else {
            insert(key, value);
        }
    }

    public int size() {
        if (this.needsGarbageCollection) {
            gc();
        }

        return this.size;
    }

    public E valueAt(int index) {
        if (this.needsGarbageCollection) {
            gc();
        }

        return (E)this.values[index];
    }

    @Override
    public String toString() {
        // size() runs gc first, so the loop and the capacity estimate below use the compacted
        // count.
        if (this.size() <= 0) {
            return "{}";
        } else {
            StringBuilder buffer = new StringBuilder(this.size * 28);
            buffer.append('{');

            for(int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }

                long  key = this.keyAt(i);
                buffer.append(key);
                buffer.append('=');

                Object value = this.valueAt(i);
                // A map stored as its own value is printed as a label, which avoids endless
                // recursion.
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }

            buffer.append('}');
            return buffer.toString();
        }
    }
}
