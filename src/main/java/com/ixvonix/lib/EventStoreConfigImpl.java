/*
 * Value object holding five event-store limits: storage size, load batch size, critical-section
 * timeout, clean-up age and blob bytes per row. The accessors a through e return them by the
 * overridden EventStoreConfigBase methods. equals, hashCode and toString compare, hash and print
 * the same five fields in a fixed order.
 */
package com.ixvonix.lib;

public final class EventStoreConfigImpl extends EventStoreConfigBase {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfigImpl(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow, EventStoreConfigBuilder builder) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public int a() { return criticalSectionEnterTimeoutMs; }

    @Override
    public long b() { return eventCleanUpAge; }

    @Override
    public int c() { return loadBatchSize; }

    @Override
    public int d() { return maxBlobByteSizePerRow; }

    @Override
    public long e() { return maxStorageSizeInBytes; }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Any EventStoreConfigBase compares equal, not only this class, when its five
            // accessors return the same values.
            if (o instanceof EventStoreConfigBase) {
                EventStoreConfigBase config = (EventStoreConfigBase) o;
                return this.maxStorageSizeInBytes == config.e()
                        && this.loadBatchSize == config.c()
                        && this.criticalSectionEnterTimeoutMs == config.a()
                        && this.eventCleanUpAge == config.b()
                        && this.maxBlobByteSizePerRow == config.d();
            } else return false;
        }
    }

    public int hashCode() {
        long value = maxStorageSizeInBytes;
        // Folds the 64-bit storage size into an int by XORing its upper 32 bits into its lower 32.
        int result = (int) (value ^ value >>> 32);
        // The hash starts from 1000003 XOR the folded size, then multiplies by 1000003 and XORs in
        // each next field, so field order changes the hash and int overflow simply wraps.
        result = (((((result ^ 1000003) * 1000003) ^ loadBatchSize) * 1000003)
                ^ criticalSectionEnterTimeoutMs) * 1000003;
        value = eventCleanUpAge;
        // The clean-up age is folded like the storage size before it is mixed in, and
        // maxBlobByteSizePerRow is XORed in last without a further multiply.
        return maxBlobByteSizePerRow ^ (result ^ (int) (value ^ value >>> 32)) * 1000003;
    }

    public String toString() {
        return "EventStoreConfig{maxStorageSizeInBytes=" + maxStorageSizeInBytes +
                ", loadBatchSize=" + loadBatchSize +
                ", criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs +
                ", eventCleanUpAge=" + eventCleanUpAge +
                ", maxBlobByteSizePerRow=" + maxBlobByteSizePerRow +
                "}";
    }
}
