/*
 * Retrofit callback for the hot-words request. It replaces the static
 * HotWordConfig.currentHotWords only when the response has a body, data and a non-empty tag list;
 * failures and empty answers leave the previous words in place.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.HotWords;
import com.norsalix.art.request.ResultData;

import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class HotWordsCallback implements Callback<ResultData<HotWords>> {
    @Override
    public void onFailure(Call<ResultData<HotWords>> call, Throwable th) {
        String str = HotWordConfig.TAG;
    }

    @Override
    public void onResponse(Call<ResultData<HotWords>> call, Response<ResultData<HotWords>> response) {
        ResultData resultData = null;
        if (response != null) {
            resultData = response.body();
        }
        if (resultData == null) {
            String str = HotWordConfig.TAG;
            return;
        }
        HotWords hotWords = (HotWords) resultData.data;
        String str2 = HotWordConfig.TAG;
        Intrinsics.stringPlus("refreshHotWords.data: ", hotWords);
        if (hotWords != null) {
            Collection hotTags = hotWords.getHotTags();
            // A null tag list counts as empty, so neither a null nor an empty list from the server
            // clears the cached words.
            if (!(hotTags == null ? true : hotTags.isEmpty())) {
                HotWordConfig.Companion companion = HotWordConfig.COMPANION;
                HotWordConfig.currentHotWords = hotWords.getHotTags();
            }
        }
    }
}
