/*
 * Holds one token string with value semantics. equals and hashCode use only that string through
 * the Objects helpers, which treat two null tokens as equal, and toString prints it in a labeled
 * form.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

@KeepForSdk
public class Token
{
    /**
     * Public and not final: changing it while the object sits in a hash-based collection changes
     * its hash.
     */
    public String token;

    @KeepForSdk
    public Token(String str)
    {
        this.token = str;
    }

    public boolean equals(Object obj)
    {
        if(!(obj instanceof Token))
        {
            return false;
        }
        Token tokenVar = (Token) obj;
        return Objects.equal(token, tokenVar.token);
    }

    public int hashCode()
    {
        return Objects.hashCode(token);
    }

    public String toString()
    {
        return Objects.toStringHelper(this).add("token", token).toString();
    }
}
