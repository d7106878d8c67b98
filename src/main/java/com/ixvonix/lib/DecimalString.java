/*
 * Wraps decimal text as a Number, converting it to int, long, float or double on demand and
 * comparing instances by their text. When serialized, a BigDecimal is written in the object's
 * place.
 */
package com.ixvonix.lib;

import java.io.ObjectStreamException;
import java.math.BigDecimal;

/**
 * Number backed by its decimal text; the value is parsed on each conversion.
 */
public final class DecimalString extends Number {
    /**
     * The decimal text of the number.
     */
    public final String value;

    public DecimalString(String value) {
        this.value = value;
    }

    /**
     * Because of this substitution, reading the serialized stream back yields a BigDecimal, not a
     * DecimalString.
     */
    private Object writeReplace() throws ObjectStreamException {
        return new BigDecimal(value);
    }

    @Override
    public int intValue() {
        // Tries int first, then long narrowed to its low 32 bits ("4294967297" gives 1), then
        // BigDecimal for text such as "3.9", which gives 3.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            long longValue;
            try {
                longValue = Long.parseLong(value);
            } catch (NumberFormatException ignored) {
                return new BigDecimal(value).intValue();
            }
            return (int) longValue;
        }
    }

    @Override
    public long longValue() {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return new BigDecimal(value).longValue();
        }
    }

    @Override
    public float floatValue() {
        return Float.parseFloat(value);
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(value);
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Equal only to another DecimalString with identical text, so "1.0" and "1" are unequal;
     * hashCode uses the same text.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DecimalString) {
            DecimalString that = (DecimalString) obj;
            return this.value == that.value || this.value.equals(that.value);
        }
        return false;
    }
}
