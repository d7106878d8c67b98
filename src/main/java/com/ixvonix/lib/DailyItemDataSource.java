/*
 * Pages the daily item list from the remote color API for the Paging library, keyed by page number
 * and always querying today's date. loadInitial fetches page 1 and sets 2 as the next key; each
 * loadAfter fetches the page for its key and hands back key + 1. Requests run synchronously
 * through execute(), so they block the calling thread. An unsuccessful response, a null body, null
 * data or an exception all deliver an empty page but still advance the key. loadBefore never calls
 * its callback, so no pages are ever prepended.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.DailyItemList;
import com.norsalix.art.request.ColorApi;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class DailyItemDataSource extends PageKeyedDataSource<Integer, DailyItem> {
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, DailyItem> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        int size = params.requestedLoadSize;
        Intrinsics.stringPlus("loadInitial -> size: ", size);
        try {
            // Page 1 is requested with the initial load size, which the Paging library may set
            // apart from the later page size.
            Response<ResultData<DailyItemList>> responseExecute = RequestManager.INSTANCE.getColorApi().getDailyList(getCurrentDate(), 1, size).execute();
            if (!responseExecute.isSuccessful()) {
                Intrinsics.stringPlus("DailyPageKeyedDataSource.onFailure ", responseExecute.message());
                // With Integer keys this is the onResult(data, previousPageKey, nextPageKey)
                // overload, so 0 is the previous key and 2 the next key.
                callback.onResult(EmptyList.INSTANCE, 0, 2);
            } else {
                ResultData<DailyItemList> resultDataBody = responseExecute.body();
                if (resultDataBody == null) {
                    callback.onResult(EmptyList.INSTANCE, 0, 2);
                } else {
                    DailyItemList data = resultDataBody.data;
                    Intrinsics.stringPlus("DailyPageKeyedDataSource.data: ", data);
                    if (data == null) {
                        callback.onResult(EmptyList.INSTANCE, 0, 2);
                    } else {
                        // The success path uses the same keys as the failure paths; only the item
                        // list differs.
                        callback.onResult(data.getDailyItemList(), 0, 2);
                    }
                }
            }
        } catch (Exception e) {
            callback.onResult(EmptyList.INSTANCE, 0, 2);
        }
    }

    public final String getCurrentDate() {
        // Formatted in the device's default time zone, so "today" follows the local clock;
        // Locale.US keeps the digits ASCII whatever the device locale.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Intrinsics.checkNotNullExpressionValue(date, "simpleDateFormat.format(Date())");
        return date;
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DailyItem> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Integer key = (Integer) params.key;
        int size = params.requestedLoadSize;
        String logMessage = "loadAfter -> key: " + key + ", size: " + size;
        try {
            ColorApi api = RequestManager.INSTANCE.getColorApi();
            String date = getCurrentDate();
            // The Integer key is unboxed for the request and for key + 1, so it must be non-null.
            Intrinsics.checkNotNullExpressionValue(key, "key");
            Response<ResultData<DailyItemList>> responseExecute = api.getDailyList(date, key, size).execute();
            if (!responseExecute.isSuccessful()) {
                Intrinsics.stringPlus("DailyPageKeyedDataSource.onFailure ", responseExecute.message());
                // The next key is key + 1 even for an empty page, e.g. key 3 gives next key 4, so
                // a failed page is skipped rather than retried.
                callback.onResult(EmptyList.INSTANCE, key + 1);
            } else {
                ResultData<DailyItemList> resultDataBody = responseExecute.body();
                if (resultDataBody == null) {
                    callback.onResult(EmptyList.INSTANCE, key + 1);
                } else {
                    DailyItemList data = resultDataBody.data;
                    Intrinsics.stringPlus("DailyPageKeyedDataSource.data: ", data);
                    if (data == null) {
                        callback.onResult(EmptyList.INSTANCE, key + 1);
                    } else {
                        callback.onResult(data.getDailyItemList(), key + 1);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions, including I/O errors thrown by execute(), still advance the key.
            callback.onResult(EmptyList.INSTANCE, key + 1);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DailyItem> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        // No callback is made, so the previous key 0 set by loadInitial never yields any items.
        Intrinsics.checkNotNullParameter(callback, "callback");
    }
}
