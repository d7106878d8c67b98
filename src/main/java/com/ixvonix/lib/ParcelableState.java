/*
 * Contract for objects that save and restore their state as a Parcelable.
 */
package com.ixvonix.lib;

import android.os.Parcelable;

public interface ParcelableState {
    Parcelable getState();

    void setState(Parcelable state);
}
