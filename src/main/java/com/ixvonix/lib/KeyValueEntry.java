package com.ixvonix.lib;

import com.google.firebase.auth.AuthCredential;

public final class KeyValueEntry extends BaseKeyValue {
    private final AuthCredential updatedCredential;
    private final String email;
	
    /**
     * Key and value pass straight through to BaseKeyValue. The credential and email of the
     * colliding account are kept, so the caller can sign in to or link that account.
     */
    public KeyValueEntry(final String key, final String value, final AuthCredential updatedCredential, final String email) {
        super(key, value);
        this.updatedCredential = updatedCredential;
        this.email = email;
    }

    public AuthCredential getUpdatedCredential() {
        return updatedCredential;
    }

    public String getEmail() {
        return email;
    }
}
