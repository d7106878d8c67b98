/*
 * Rebuilds a value holding two longs from a safe parcel. Field 1 fills the first long and field 2
 * the second, and any other field is skipped.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzp;

public final class TokenPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstValue = 0;
        long secondValue = 0;
        // Headers are read until the object's end; a field that never appears keeps 0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstValue = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                secondValue = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Fails when the read position does not land exactly on the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzp(firstValue, secondValue);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array used when unparcelling arrays of this value.
        return new zzp[i];
    }
}
