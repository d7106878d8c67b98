/*
 * Appends one byte at a time to a shared StringBuilder in URL-encoded form. A space becomes '+' or
 * "%20". A byte in UrlCodec.safeChars is copied as a character. A byte in specialSymbols is copied
 * unless keepUnreserved is set. Every other byte is percent-encoded.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UrlEncodeByteAppender extends Lambda implements Function1 {
    public final boolean spaceAsPlus;
    public final StringBuilder builder;
    public final boolean keepUnreserved;

    @Override
    public Object invoke(Object b) {
        byte next = ((Number) b).byteValue();
        if (next == 32) {
            if (spaceAsPlus) {
                builder.append('+');
                return UnitValue.INSTANCE;
            }
            builder.append((CharSequence) "%20");
            return UnitValue.INSTANCE;
        }
        // Bytes in safeChars are always copied. A specialSymbols byte outside safeChars is encoded
        // when keepUnreserved is true and copied as-is when it is false.
        if ((UrlCodec.safeChars.contains(next) == false) && (keepUnreserved || UrlCodec.specialSymbols.contains(next) == false)) {
            builder.append(UrlCodec.percentEncode(next));
            return UnitValue.INSTANCE;
        }
        builder.append((char) next);
        return UnitValue.INSTANCE;
    }

    public UrlEncodeByteAppender(boolean theSpaceAsPlus, StringBuilder stringBuilder, boolean theKeepUnreserved) {
        // Passes an arity of 1, matching Function1.
        super(1);
        this.spaceAsPlus = theSpaceAsPlus;
        this.builder = stringBuilder;
        this.keepUnreserved = theKeepUnreserved;
    }
}
