/*
 * Rebuilds a UserProfileChangeRequest from a SafeParcelable parcel by reading fields by id until
 * the object's end position.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.UserProfileChangeRequest;

public final class UserProfileChangeRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Fields that are absent keep these defaults: null strings and false flags.
        String str = null;
        String str2 = null;
        boolean z = false;
        boolean z2 = false;
        // Fields may arrive in any order. Ids 2 and 3 are strings, 4 and 5 are booleans, and any
        // other id is skipped, so extra fields do not break reading.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 3) {
                str2 = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 4) {
                z = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                z2 = SafeParcelReader.readBoolean(parcel, readHeader);
            }
        }
        // Throws if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new UserProfileChangeRequest(str, str2, z, z2);
    }

    @Override
    public final Object[] newArray(int i) {
        // Makes an empty typed array of length i for reading Parcelable arrays.
        return new UserProfileChangeRequest[i];
    }
}
