/*
 * Rebuilds a zzc object from a safe-parcel encoded Parcel. createFromParcel reads the object
 * header to learn where this object's payload ends. It then loops over tagged fields, picks a
 * branch by field id and stores each value in a local. Finally it passes all seven locals to the
 * zzc constructor in field-id order. newArray supplies the typed array that Parcelable.Creator
 * requires.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.firebase.auth.zzc;

public final class AuthCredentialCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // validateObjectHeader returns the parcel position where this object's fields end, and the
        // loop below stops there.
        final int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Each field starts as null, so any id absent from the parcel reaches the constructor as
        // null.
        String firstValue = null;
        String secondValue = null;
        String thirdValue = null;
        zzfy parcelableValue = null;
        String fifthValue = null;
        String sixthValue = null;
        String seventhValue = null;
        // Fields may arrive in any order because the switch matches by id, not by position; a
        // repeated id overwrites the earlier value.
        while (parcel.dataPosition() < validateObjectHeader) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 7: {
                    seventhValue = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                case 6: {
                    sixthValue = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                case 5: {
                    fifthValue = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                case 4: {
                    // Field 4 is a nested parcelable, decoded with zzfy's own CREATOR.
                    parcelableValue = SafeParcelReader.createParcelable(parcel, header, zzfy.CREATOR);
                    continue;
                }
                case 3: {
                    thirdValue = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                case 2: {
                    secondValue = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                case 1: {
                    firstValue = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                // Ids outside 1 to 7 are skipped by their encoded size instead of being rejected,
                // so a parcel carrying extra fields still decodes.
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
            }
        }
        // Throws if the read position does not land exactly on the end position, which catches a
        // payload that overran its declared length.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments go in field-id order, 1 through 7.
        return new zzc(firstValue, secondValue, thirdValue, parcelableValue, fifthValue, sixthValue, seventhValue);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new zzc[n];
    }
}
