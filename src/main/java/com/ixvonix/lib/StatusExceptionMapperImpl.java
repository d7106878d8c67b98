/*
 * Maps a Status to an exception: code 8 becomes a MessageException and every other code a
 * StatusException, each built from the status's zza value.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

@KeepForSdk
public class StatusExceptionMapperImpl implements StatusExceptionMapper {
    @Override
    public Exception getException(Status res) {
        if (res.getStatusCode() == 8) {
            return new MessageException(res.zza());
        }
        return new StatusException(res.zza());
    }
}
