/*
 * A reusable query that stores typed bindings in parallel arrays indexed from 1 and replays them
 * onto another program through bindTo. Statements are pooled in a shared TreeMap keyed by
 * capacity. obtain takes the smallest pooled statement that is large enough, or builds a new one.
 * release puts the statement back and trims the pool once it grows past 15. Bindings are not
 * cleared by obtain or release, so a reused statement keeps its earlier values until it is rebound
 * or clearBindings runs.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class SqlStatement implements SupportSQLiteQuery, SupportSQLiteProgram {
    /**
     * Guarded by its own monitor in obtain and release. Capacity is the key, so releasing a second
     * statement with the same capacity replaces the first one.
     */
    public static final TreeMap<Integer, SqlStatement> POOL = new TreeMap<>();
    /**
     * For a pooled statement this can be smaller than capacity, and bindTo walks only indexes 1
     * through argCount.
     */
    public int argCount;
    public final int capacity;
    public final byte[][] blobValues;
    public final double[] doubleValues;
    public final long[] longValues;
    public volatile String sql;
    public final String[] stringValues;
    /**
     * Type codes set by the bind methods are 1 null, 2 long, 3 double, 4 string and 5 blob; a
     * fresh slot holds 0.
     */
    public final int[] types;

    public SqlStatement(int capacity) {
        this.capacity = capacity;
        // Index 0 is never used, so each array gets capacity + 1 slots; capacity 3 gives arrays of
        // length 4.
        int size = capacity + 1;
        this.types = new int[size];
        this.longValues = new long[size];
        this.doubleValues = new double[size];
        this.stringValues = new String[size];
        this.blobValues = new byte[size][];
    }

    public static SqlStatement obtain(String sql, int argCount) {
        TreeMap<Integer, SqlStatement> pool = POOL;
        synchronized(pool) {
            // With pooled keys 2, 5 and 8 and argCount 4, the statement of capacity 5 is taken;
            // its capacity stays 5 while argCount becomes 4.
            Map.Entry<Integer, SqlStatement> entry = pool.ceilingEntry(argCount);
            if (entry != null) {
                // Removing the entry before returning means no two callers hold the same pooled
                // statement.
                pool.remove(entry.getKey());
                SqlStatement statement = entry.getValue();
                statement.sql = sql;
                statement.argCount = argCount;
                return statement;
            }
        }

        // Built outside the lock with capacity equal to argCount, so it fits exactly.
        SqlStatement statement = new SqlStatement(argCount);
        statement.sql = sql;
        statement.argCount = argCount;
        return statement;
    }

    @Override
    public void bindDouble(int index, double value) {
        int[] types = this.types;
        // The index is not checked; anything above capacity throws ArrayIndexOutOfBoundsException.
        types[index] = 3;
        this.doubleValues[index] = value;
    }

    @Override
    public void bindNull(int index) {
        // Only the type changes, so any old value stays in its array but is no longer replayed.
        this.types[index] = 1;
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void close() {
    }

    @Override
    public void bindString(int index, String value) {
        int[] types = this.types;
        types[index] = 4;
        this.stringValues[index] = value;
    }

    @Override
    public void bindLong(int index, long value) {
        int[] types = this.types;
        types[index] = 2;
        this.longValues[index] = value;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        // A slot with type 0, never bound since construction, matches no branch and is skipped; a
        // type left over from an earlier use is replayed.
        for(int index = 1; index <= this.argCount; ++index) {
            int type = this.types[index];
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                program.bindBlob(index, this.blobValues[index]);
                            }
                        } else {
                            program.bindString(index, this.stringValues[index]);
                        }
                    } else {
                        program.bindDouble(index, this.doubleValues[index]);
                    }
                } else {
                    program.bindLong(index, this.longValues[index]);
                }
            } else {
                program.bindNull(index);
            }
        }

    }

    /**
     * Every index reads as null again; strings and blobs are let go.
     */
    @Override
    public void clearBindings() {
        Arrays.fill(this.types, 1);
        Arrays.fill(this.stringValues, null);
        Arrays.fill(this.blobValues, null);
    }

    @Override
    public int getArgCount() {
        return this.argCount;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        int[] types = this.types;
        types[index] = 5;
        this.blobValues[index] = value;
    }

    public void release() {
        TreeMap<Integer, SqlStatement> pool = POOL;
        synchronized(pool) {
            // Past 15 entries, the excess is counted down to 10, and the largest capacities are
            // dropped first; at 16 entries, the 6 largest are removed.
            pool.put(this.capacity, this);
            if (pool.size() > 15) {
                int excess = pool.size() - 10;
                Iterator<Integer> iterator = pool.descendingKeySet().iterator();

                while(excess > 0) {
                    iterator.next();
                    iterator.remove();
                    --excess;
                }
            }

        }
    }
}
