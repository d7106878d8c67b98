/*
 * Parcelable creator that rebuilds a zzy object from a SafeParcel-encoded parcel. It reads field 1
 * and field 2 as strings and field 3 as a typed list of PhoneMultiFactorInfo, then passes them to
 * the zzy constructor in that order.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzy;

import java.util.ArrayList;

public final class PhoneAuthInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        String str2 = null;
        ArrayList arrayList2 = null;
        // validateObjectHeader returns the position where this object's data ends, which bounds
        // the field loop.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readHeader);
                    continue;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, readHeader);
                    continue;
                case 3:
                    arrayList2 = SafeParcelReader.createTypedList(parcel, readHeader, PhoneMultiFactorInfo.CREATOR);
                    continue;
                default:
                    // Unknown field ids are skipped so parcels carrying extra fields still read;
                    // any field that never appears stays null.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    continue;
            }
        }
        // ensureAtEnd throws if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzy(str, str2, arrayList2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzy[i];
    }
}
