/*
 * Builds the standard Base64 alphabet's byte table once, at class load, through
 * ByteSequence.Alphabet.create.
 */
package com.ixvonix.lib;

public final class Base64Tables {
    public static final byte[] BASE64_ENCODE_TABLE;

    static {
        ByteSequence.Alphabet alphabet = ByteSequence.STANDARD;
        BASE64_ENCODE_TABLE = ByteSequence.Alphabet.create("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
        ByteSequence.Alphabet.create("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
