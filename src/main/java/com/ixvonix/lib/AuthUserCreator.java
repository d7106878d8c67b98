/*
 * Rebuilds a zzh from a SafeParcel-encoded Parcel. It reads one header-delimited object whose
 * field ids 1 to 3 hold nested parcelables, then passes the three values to the zzh constructor.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;
import com.google.firebase.auth.zzc;

public final class AuthUserCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's payload, and the loop reads field headers
        // until it reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzn user = null;
        zzf additionalInfo = null;
        zzc credential = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Field 1 goes to user, field 2 to additionalInfo and field 3 to credential. Absent
            // fields stay null, and a repeated id keeps the last value read.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    user = SafeParcelReader.createParcelable(parcel, header, zzn.CREATOR);
                    break;
                case 2:
                    additionalInfo = SafeParcelReader.createParcelable(parcel, header, zzf.CREATOR);
                    break;
                case 3:
                    credential = SafeParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so extra fields do not stop
                    // the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when reading did not stop exactly at the declared end, so a malformed payload
        // fails instead of yielding a partial object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzh(user, additionalInfo, credential);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzh[i];
    }
}
