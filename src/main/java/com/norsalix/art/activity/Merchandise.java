/*
 * Holds a purchasable item: a count, a MerchandiseType and a makePurchase flag, with value
 * equality and Android Parcelable support. Only the count and the type name are written to a
 * parcel. CREATOR rebuilds the object through the masked constructor, so every unparcelled
 * Merchandise has makePurchase true.
 */
package com.norsalix.art.activity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.MerchandiseType;
import com.ixvonix.lib.StringUtils2;

public final class Merchandise implements Parcelable {

    public final boolean makePurchase;
    public final MerchandiseType type;
    public final int count;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // For count 12, type T and false this yields "Merchandise(count=12, type=T,
        // makePurchase=false)".
        StringBuilder builder = StringUtils2.newBuilder("Merchandise(count=").append(this.count).append(", type=").append(this.type).append(", makePurchase=").append(this.makePurchase).append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.count);
        // The constant's name is written so CREATOR can restore it with valueOf; makePurchase is
        // not written.
        dest.writeString(this.type.name());
    }

    public Merchandise(int count, MerchandiseType type, boolean makePurchase, int defaultMask) {
        Intrinsics.checkNotNullParameter(type, "type");
        // bit 4 of the mask means makePurchase takes its default, true
        boolean purchase = (defaultMask & 4) != 0 ? true : makePurchase;
        this.count = count;
        this.type = type;
        this.makePurchase = purchase;
    }

    public Merchandise(int count, MerchandiseType type, boolean makePurchase) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        this.count = count;
        this.type = type;
        this.makePurchase = makePurchase;
    }

    @Override
    public int hashCode() {
        // Computes (count*31 + type hash)*31 plus 1 for true or 0 for false, using the same three
        // fields equals compares. The enum hash is identity based, so values differ between
        // processes.
        int result = ((this.count * 31 + this.type.hashCode()) * 31);
        int purchaseFlag = this.makePurchase ? 1 : 0;
        return result + (purchaseFlag != 0 ? 1 : purchaseFlag);
    }

    @Override
    public boolean equals(Object object) {
        if(this == object){
            return true;
        }else if(!(object instanceof Merchandise)){
            return false;
        }else{
            Merchandise merch = (Merchandise) object;
            if(this.count != merch.count){
                return false;
            }else if(this.type != merch.type){
                return false;
            }else {
                return this.makePurchase == merch.makePurchase;
            }
        }
    }

    public static final Parcelable.Creator<Merchandise> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            int count = parcel.readInt();
            String typeName = parcel.readString();
            Intrinsics.checkNotNull(typeName);
            Intrinsics.checkNotNullExpressionValue(typeName, "parcel.readString()!!");
            // Mask 4 forces makePurchase to true, since the flag is not in the parcel.
            return new Merchandise(count, MerchandiseType.valueOf(typeName), false, 4);
        }

        @Override
        public Object[] newArray(int size) {
            return new Merchandise[size];
        }
    };


}
