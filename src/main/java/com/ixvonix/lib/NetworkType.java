/*
 * Five network conditions as enum constants, from no requirement to metered.
 */
package com.ixvonix.lib;

public enum NetworkType {
        NOT_REQUIRED,
        CONNECTED,
        UNMETERED,
        NOT_ROAMING,
        METERED;

        NetworkType() {
        }
}
