/*
 * Builds an id from the current time, a process-wide counter, the process id and a hash of the
 * install id, and stores it in a static field. Each construction overwrites that field, so
 * toString on any instance returns the newest id.
 */
package com.ixvonix.lib;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class UniqueIdGenerator {
    public static final AtomicLong counter = new AtomicLong(0);
    public static String id;

    public UniqueIdGenerator(InstallIdProvider idProvider) {
        // 4 bytes of seconds, 2 of milliseconds, 2 of a counter and 2 of the process id
        byte[] idBytes = new byte[10];
        long time = new Date().getTime();
        long seconds = time / 1000;
        long millis = time % 1000;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // Seconds are cut to int and written big-endian, the ByteBuffer default, so the later
        // order call leaves the bytes unchanged.
        buffer.putInt((int) seconds);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        byte[] timeBytes = buffer.array();
        idBytes[0] = timeBytes[0];
        idBytes[1] = timeBytes[1];
        idBytes[2] = timeBytes[2];
        idBytes[3] = timeBytes[3];
        byte[] millisBytes = toShortBytes(millis);
        idBytes[4] = millisBytes[0];
        idBytes[5] = millisBytes[1];
        // The counter grows once per instance, but only its low 16 bits are kept, so it repeats
        // every 65536 ids.
        byte[] counterBytes = toShortBytes(counter.incrementAndGet());
        idBytes[6] = counterBytes[0];
        idBytes[7] = counterBytes[1];
        byte[] pidBytes = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        idBytes[8] = pidBytes[0];
        idBytes[9] = pidBytes[1];
        String installHash = CommonUtils.hash(idProvider.getInstallId());
        String hex = CommonUtils.toHex(idBytes);
        Locale locale = Locale.US;
        // The 20 hex characters are split 12, 4 and 4, then joined with the first 12 characters of
        // the install hash and uppercased.
        id = String.format(locale, "%s-%s-%s-%s", hex.substring(0, 12), hex.substring(12, 16), hex.subSequence(16, 20), installHash.substring(0, 12)).toUpperCase(locale);
    }

    /**
     * Keeps only the low 16 bits, big-endian: 70000 is 0x11170, so this returns the bytes 0x11 and
     * 0x70.
     */
    public static byte[] toShortBytes(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short) (int) value);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    @Override
    public String toString() {
        return id;
    }
}
