/*
 * Minimal IInterface that holds an IBinder and returns that same binder from asBinder.
 */
package com.ixvonix.lib;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper implements IInterface {
    public final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
