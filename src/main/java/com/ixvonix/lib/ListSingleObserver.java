/*
 * Single observer that writes the outcome of a DailyDataResult load into the view model's result
 * LiveData. Success posts a SUCCESS result carrying the data, and failure posts an ERROR result
 * carrying only the exception message. postValue lets either callback run off the main thread, and
 * the disposable passed to onSubscribe is not kept.
 */
package com.ixvonix.lib;

public final class ListSingleObserver implements SingleObserver2 {


    public final SettingsRefresher viewModel;

    public ListSingleObserver(SettingsRefresher viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(final Disposable d) {
        KotlinIntrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public void onSuccess(final Object o) {
        DailyDataResult list = (DailyDataResult) o;
        KotlinIntrinsics.checkNotNullParameter(list, "list");
        viewModel.result.postValue(new LoadResult<>(LoadStatus.SUCCESS, list, null));
    }

    @Override
    public void onError(final Throwable e) {
        KotlinIntrinsics.checkNotNullParameter(e, "e");
        viewModel.result.postValue(new LoadResult<>(LoadStatus.ERROR, null, e.getMessage()));
    }
}
