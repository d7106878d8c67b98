/*
 * Wraps a raw token string and its claims map into a NamedParams. If TokenParser throws
 * WrappedRuntimeException, the error is logged and the map from zzbl.zza is used instead, so the
 * result still carries the token string.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth.zzbl;

import java.util.Map;

public final class GetTokenResultFactory {
    public static final Logger LOGGER = new Logger("GetTokenResultFactory");

    public static NamedParams parseToken(String str) {
        Map<String, Object> mapZza;
        try {
            mapZza = TokenParser.parseClaims(str);
        } catch (WrappedRuntimeException e) {
            LOGGER.e("Error parsing token claims", e, new Object[0]);
            mapZza = zzbl.zza();
        }
        return new NamedParams(str, mapZza);
    }
}
