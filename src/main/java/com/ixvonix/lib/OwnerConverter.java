package com.ixvonix.lib;

import androidx.room.TypeConverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.model.Owner;

import java.io.IOException;

/**
 * Room type converter of the owner column of resource_status: the Owner is kept as its JSON text.
 */
public final class OwnerConverter {
    /**
     * A NULL column or the text "null" (what a null owner is written as) gives no owner.
     */
    @TypeConverter
    public Owner toOwner(String json) {
        if (json == null || "null".equals(json)) {
            return null;
        }
        try {
            return LoganSquare.parse(json, Owner.class);
        } catch (IOException e) {
            return null;
        }
    }

    @TypeConverter
    public String fromOwner(Owner owner) {
        if (owner == null) {
            return "null";
        }
        try {
            return LoganSquare.serialize(owner);
        } catch (IOException e) {
            return "null";
        }
    }
}
