package com.ixvonix.lib;

public final class KeyValueEntry extends BaseKeyValue {
	
    /**
     * Adds nothing to BaseKeyValue. Key and value pass straight through.
     */
    public KeyValueEntry(final String key, final String value) {
        super(key, value);
    }
}
