/*
 * Rebuilds a zzt from a Parcel in the SafeParcel format. createFromParcel reads the object header
 * to learn where this object's data ends. It then walks the field headers, decoding each known
 * field id into a local and skipping the rest, and checks that reading stopped exactly at that end
 * before it constructs the result. newArray supplies zzt arrays for the Parcelable machinery.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzn;
import com.google.firebase.auth.internal.zzt;
import com.google.firebase.auth.internal.zzy;
import com.google.firebase.auth.zzc;

import java.util.ArrayList;

public final class CompleteCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new zzt[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        zzy session = null;
        ArrayList arrayList = null;
        String str = null;
        zzc credential = null;
        zzn user = null;
        // Fields may come in any order or be absent, and an absent field leaves its local null.
        // The constructor can therefore receive null for any of its five arguments.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    arrayList = SafeParcelReader.createTypedList(parcel, readHeader, PhoneMultiFactorInfo.CREATOR);
                    break;
                case 2:
                    session = SafeParcelReader.createParcelable(parcel, readHeader, zzy.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    credential = SafeParcelReader.createParcelable(parcel, readHeader, zzc.CREATOR);
                    break;
                case 5:
                    user = SafeParcelReader.createParcelable(parcel, readHeader, zzn.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets a parcel that carries extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws if the read position does not match the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzt(arrayList, session, str, credential, user);
    }
}
