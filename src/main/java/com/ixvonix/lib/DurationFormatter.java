/*
 * Formats a millisecond duration into a shared static char buffer as a signed string such as
 * "+1h2m3s4ms", optionally right-aligned with spaces to a fixed width. printDuration holds LOCK
 * across formatting and copying out, so another thread cannot overwrite the buffer between the two
 * steps. unitWidth predicts each unit's printed width for the padding and appendUnit writes the
 * unit, and both make the same omit and zero-pad choices so that the prediction matches the
 * output.
 */
package com.ixvonix.lib;

import java.io.PrintWriter;

public final class DurationFormatter {

    public static final Object LOCK = new Object();
    /**
     * Replaced by a larger array when a field wider than its length is requested; the length
     * returned by formatDuration says how much of it is valid.
     */
    public static char[] buffer = new char[24];

    public static void printDuration(long duration, PrintWriter printer, int fieldLength) {
        synchronized (LOCK) {
            int len = DurationFormatter.formatDuration(duration, fieldLength);
            printer.print(new String(buffer, 0, len));
        }
    }

    public static int formatDuration(long duration, int fieldLength) {
        final int MILLIS_PER_SECOND = 1000;
        final int SECONDS_PER_DAY = 24 * 60 * 60;
        final int SECONDS_PER_HOUR = 60 * 60;
        final int SECONDS_PER_MINUTE = 60;

        if (buffer.length < fieldLength) {
            buffer = new char[fieldLength];
        }

        char[] formatBuffer = buffer;

        if (duration == 0) {
            // Shortcut for 0 duration
            int pos = 0;
            // With fieldLength 10 this writes nine spaces and then '0'; with fieldLength 0 the
            // loop is skipped and the result is just "0".
            int len = fieldLength - 1;
            while (pos < len) {
                formatBuffer[pos++] = ' ';
            }
            formatBuffer[pos] = '0';
            return pos + 1;
        }

        int sign;
        if (duration > 0) {
            sign = '+';
        } else {
            sign = '-';
            duration = -duration;
        }

        // Example: 3723004 ms gives 4 ms and 3723 s, which the steps below split into 1 h, 2 m and
        // 3 s, printed without padding as "+1h2m3s4ms".
        int milliseconds = (int) (duration % MILLIS_PER_SECOND);
        int seconds = (int) Math.floor(duration / MILLIS_PER_SECOND);

        int days = 0, hours = 0, minutes = 0;
        if (seconds > SECONDS_PER_DAY) {
            days = seconds / SECONDS_PER_DAY;
            seconds -= days * SECONDS_PER_DAY;
        }
        if (seconds > SECONDS_PER_HOUR) {
            hours = seconds / SECONDS_PER_HOUR;
            seconds -= hours * SECONDS_PER_HOUR;
        }
        if (seconds > SECONDS_PER_MINUTE) {
            minutes = seconds / SECONDS_PER_MINUTE;
            seconds -= minutes * SECONDS_PER_MINUTE;
        }

        int pos = 0;
        // Width 0 means no leading spaces and, through zeroPad below, no zero-filling of inner
        // units.
        if (fieldLength != 0) {
            // Example: 5000 ms at width 10 predicts 0 for days, hours and minutes, 2 for "5s", 5
            // for "000ms" and 1 for the sign, so two spaces go first and the output is "
            // +5s000ms".
            int myLen = unitWidth(days, 1, false, 0);
            myLen += unitWidth(hours, 1, myLen > 0, 2);
            myLen += unitWidth(minutes, 1, myLen > 0, 2);
            myLen += unitWidth(seconds, 1, myLen > 0, 2);
            myLen += unitWidth(milliseconds, 2, true, myLen > 0 ? 3 : 0) + 1;
            while (myLen < fieldLength) {
                formatBuffer[pos++] = ' ';
                myLen++;
            }
        }

        formatBuffer[pos++] = (char) sign;
        int unitPos = pos;
        boolean zeroPad = fieldLength != 0;
        pos = appendUnit(formatBuffer, days, 'd', pos, false, 0);
        pos = appendUnit(formatBuffer, hours, 'h', pos, pos != unitPos, zeroPad ? 2 : 0);
        pos = appendUnit(formatBuffer, minutes, 'm', pos, pos != unitPos, zeroPad ? 2 : 0);
        pos = appendUnit(formatBuffer, seconds, 's', pos, pos != unitPos, zeroPad ? 2 : 0);
        // Milliseconds are always written; their symbol 'm' is completed by the 's' on the next
        // line.
        pos = appendUnit(formatBuffer, milliseconds, 'm', pos, true, (zeroPad && pos != unitPos) ? 3 : 0);
        formatBuffer[pos++] = 's';

        return pos;
    }

    /**
     * Writes a unit's value, up to three digits, followed by its symbol. always forces output even
     * for zero and lets zeroPad widen it to 2 or 3 digits, while without always a zero unit writes
     * nothing. A written hundreds digit forces the tens digit, so 105 prints as "105", not "15".
     */
    public static int appendUnit(char[] unitBuffer, int unitValue, char unitSymbol, int pos,
                                  boolean always, int zeroPad) {
        if (always || unitValue > 0) {
            int startPos = pos;
            if ((always && zeroPad >= 3) || unitValue > 99) {
                int dig = unitValue / 100;
                unitBuffer[pos] = (char) (dig + '0');
                pos++;
                unitValue -= dig * 100;
            }
            if ((always && zeroPad >= 2) || unitValue > 9 || startPos != pos) {
                int dig = unitValue / 10;
                unitBuffer[pos] = (char) (dig + '0');
                pos++;
                unitValue -= dig * 10;
            }
            unitBuffer[pos] = (char) (unitValue + '0');
            pos++;
            unitBuffer[pos] = unitSymbol;
            pos++;
        }
        return pos;
    }

    /**
     * Returns the printed width of one unit, where myLen is the symbol's character count (1, or 2
     * for "ms") added to the digit count; 0 means appendUnit would omit the unit.
     */
    public static int unitWidth(int unitValue, int myLen, boolean always, int zeroPad) {
        if (unitValue > 99 || (always && zeroPad >= 3)) return myLen + 3;
        if (unitValue > 9 || (always && zeroPad >= 2)) return myLen + 2;
        if (always || unitValue > 0) return myLen + 1;
        return 0;
    }
}
