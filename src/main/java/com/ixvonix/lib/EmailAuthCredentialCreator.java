/*
 * Rebuilds an EmailAuthCredential from a safe-parcel. It reads field headers until the end of the
 * object, keeps fields 1 to 4 as strings and field 5 as a boolean, and passes them to the
 * constructor in that order.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.EmailAuthCredential;

public final class EmailAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Gives the end offset of this object's data, and the loop below reads until dataPosition
        // reaches it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(in);
        // Any field missing from the parcel stays null, or false in the case of the flag.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        boolean flag = false;
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    str = SafeParcelReader.createString(in, readHeader);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(in, readHeader);
                    break;
                case 3:
                    str3 = SafeParcelReader.createString(in, readHeader);
                    break;
                case 4:
                    str4 = SafeParcelReader.createString(in, readHeader);
                    break;
                case 5:
                    flag = SafeParcelReader.readBoolean(in, readHeader);
                    break;
                // Unknown field ids are skipped using their header length, so a parcel with extra
                // fields still parses.
                default:
                    SafeParcelReader.skipUnknownField(in, readHeader);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(in, validateObjectHeader);
        return new EmailAuthCredential(str, str2, str3, str4, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmailAuthCredential[size];
    }
}
