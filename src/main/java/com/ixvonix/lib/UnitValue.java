/*
 * Singleton whose toString returns kotlin.Unit, matching Kotlin's Unit.
 */
package com.ixvonix.lib;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    public String toString() {
        return "kotlin.Unit";
    }
}
