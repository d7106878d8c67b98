/*
 * Maps a string key to a RequestProcessor.
 */
package com.ixvonix.lib;

public interface ValueLookup {
    RequestProcessor get(String key);
}
