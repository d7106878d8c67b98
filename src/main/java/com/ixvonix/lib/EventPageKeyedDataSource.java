/*
 * A paging source for event items that loads the whole event list in one synchronous request
 * inside loadInitial. Every outcome, including an unsuccessful response, a missing body, missing
 * data or any exception, still calls onResult, using an empty list when nothing usable arrived.
 * loadBefore and loadAfter return without calling their callbacks, so no page beyond the initial
 * one is ever delivered.
 */
package com.ixvonix.lib;

import androidx.paging.PageKeyedDataSource;

import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class EventPageKeyedDataSource extends PageKeyedDataSource<Integer, EventItem> {
	public EventPageKeyedDataSource() {
	}

	@Override public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, EventItem> callback) {
		Intrinsics.checkNotNullParameter(params, "params");
		Intrinsics.checkNotNullParameter(callback, "callback");
		Intrinsics.stringPlus("loadInitial -> size: ", params.requestedLoadSize);

		try {
			// execute() blocks the calling thread until the response arrives. Network and parsing
			// failures surface as exceptions, which the catch below turns into an empty page.
			Response<ResultData<EventItemList>> response = RequestManager.INSTANCE.getColorApi().getEventList().execute();
			List dataList;

			if (!response.isSuccessful()) {
				Intrinsics.stringPlus("EventPageKeyedDataSource.onFailure ", response.message());
				dataList = EmptyList.INSTANCE;
				// On every path, 0 and 2 are passed as the previous and next page keys; the empty
				// list only changes what is shown.
				callback.onResult(dataList, 0, 2);
			}
			else {
				ResultData result = response.body();
				if (result == null) {
					dataList = EmptyList.INSTANCE;
					callback.onResult(dataList, 0, 2);
					return;
				}

				EventItemList data = (EventItemList) result.data;
				Intrinsics.stringPlus("EventPageKeyedDataSource.data: ", data);
				if (data == null) {
					callback.onResult(EmptyList.INSTANCE, 0, 2);
					return;
				}

				callback.onResult(data.getEventItemList(), 0, 2);
			}
		} catch (Exception e) {
			callback.onResult(EmptyList.INSTANCE, 0, 2);
		}
	}

	@Override public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, EventItem> callback) {
		Intrinsics.checkNotNullParameter(params, "params");
		Intrinsics.checkNotNullParameter(callback, "callback");
	}

	@Override public void loadAfter(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, EventItem> callback) {
		Intrinsics.checkNotNullParameter(params, "params");
		Intrinsics.checkNotNullParameter(callback, "callback");
	}
}
