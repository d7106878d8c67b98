/*
 * Sends an asynchronous user-count request when constructed, with a UserNumCallback holding this
 * tracker, and exposes an initially empty userNum LiveData.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.request.RequestManager;

public final class UserNumTracker {
    public static final String TAG = "el2";

    public final MutableLiveData<Integer> userNum;

    public UserNumTracker() {
        RequestManager.INSTANCE.getColorApi().getUserNum().enqueue(new UserNumCallback(this));
        this.userNum = new MutableLiveData<>();
    }
}
