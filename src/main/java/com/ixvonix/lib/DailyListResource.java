package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.norsalix.art.model.DailyItem;

/**
 * The paged daily list (DailyItemDataSource, today's date), published through liveData. Must be
 * created on the main thread.
 */
public final class DailyListResource {
    public final MutableLiveData<Resource<PagedList<DailyItem>>> liveData = new MutableLiveData<>();
    public final LiveData<PagedList<DailyItem>> pagedList;
    public DailyItemDataSource dataSource;

    public DailyListResource() {
        DataSource.Factory<Integer, DailyItem> factory = new DataSource.Factory<Integer, DailyItem>() {
            @Override
            public DataSource<Integer, DailyItem> create() {
                DailyItemDataSource source = new DailyItemDataSource();
                dataSource = source;
                return source;
            }
        };
        liveData.setValue(new Resource<>(LoadState.LOADING, null, null));
        pagedList = new LivePagedListBuilder<>(factory, new PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()).build();
        pagedList.observeForever(list -> liveData.setValue(new Resource<>(LoadState.SUCCESS, list, null)));
    }

    /** Loads the list again from the first page. */
    public final void refresh() {
        refresh(true);
    }

    /** Loads the list again from the first page; showLoading first publishes the loading state. */
    public final void refresh(boolean showLoading) {
        if (showLoading) {
            Resource<PagedList<DailyItem>> current = liveData.getValue();
            liveData.setValue(new Resource<>(LoadState.LOADING, current == null ? null : current.data, null));
        }
        DailyItemDataSource source = dataSource;
        if (source != null) {
            source.invalidate();
        }
    }
}
