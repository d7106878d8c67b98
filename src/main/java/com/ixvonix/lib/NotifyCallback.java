/*
 * Retrofit callback that copies the server's blocked-resource ids into two stores: a string set in
 * the "misc_prefs" preferences, which survives restarts, and the in-memory
 * BlockedResources.blockedSet.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.model.BlockedRes;
import com.norsalix.art.request.ResultData;

import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the withdrawn resources (getDelResource): their ids replace "prefBlockedResSet" and
 * BlockedResources. Failures and empty bodies keep what was stored.
 */
public final class NotifyCallback implements Callback<ResultData<BlockedRes>> {
    public final Context context;

    public NotifyCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Call<ResultData<BlockedRes>> call, Throwable th) {
    }

    @Override
    public void onResponse(Call<ResultData<BlockedRes>> call, Response<ResultData<BlockedRes>> response) {
        ResultData<BlockedRes> resultData = response == null ? null : response.body();
        if (resultData == null || resultData.data == null) {
            return;
        }
        List<String> blockedList = resultData.data.getBlockedList();
        // The HashSet drops duplicate ids, so a list of "a", "a", "b" is stored as two entries.
        HashSet<String> set = new HashSet<>(blockedList);
        // apply writes to disk asynchronously, so the in-memory set below is updated without
        // waiting for it.
        context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putStringSet("prefBlockedResSet", set).apply();
        // Clear and addAll run under the set's own lock, so a reader that also locks it never sees
        // the set half filled.
        synchronized (BlockedResources.blockedSet) {
            BlockedResources.blockedSet.clear();
            BlockedResources.blockedSet.addAll(set);
        }
    }
}
