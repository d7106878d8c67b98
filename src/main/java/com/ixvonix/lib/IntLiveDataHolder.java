/*
 * Holds an observable integer that already reads 0 before any observer attaches.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
public final class IntLiveDataHolder {
    public final MutableLiveData<Integer> currentValue = new MutableLiveData<>();

    {
        currentValue.setValue(0);
    }
}
