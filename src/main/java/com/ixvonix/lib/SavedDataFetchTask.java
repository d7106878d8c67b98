/*
 * Starts the saved-data fetch once a refresh is signalled. onRefresh launches a
 * FetchSavedDataCoroutine on the IO dispatcher in GlobalScope, so the blocking request leaves the
 * calling thread. The job is not tied to any lifecycle and is never cancelled here.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class SavedDataFetchTask implements AccountAuth.RefreshListener {
    public final AccountAuth.FetchListener callback;
    public final String dataType;

    public SavedDataFetchTask(String str, AccountAuth.FetchListener fetchListener) {
        this.dataType = str;
        this.callback = fetchListener;
    }

    @Override
    public void onRefresh() {
        // The completion is null because launch supplies its own through the coroutine's create
        // method.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchSavedDataCoroutine(this.dataType, this.callback, null));
    }
}
