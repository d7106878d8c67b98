/*
 * Builds a paged list of events from a data source factory and copies each new list into liveData
 * as a successful Resource, so observers follow a single stream of loading and success states.
 * refresh marks the stream as loading while keeping the last list, then invalidates the current
 * source. The paging library then creates a new source through the factory and publishes a fresh
 * list, which arrives through the observeForever callback.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.norsalix.art.model.EventItem;

/**
 * The event list (EventPageKeyedDataSource, one page), published through liveData. Must be
 * created on the main thread.
 */
public final class EventListResource {
    public final MutableLiveData<Resource<PagedList<EventItem>>> liveData = new MutableLiveData<>();
    public final LiveData<PagedList<EventItem>> pagedList;
    public EventPageKeyedDataSource dataSource;

    public EventListResource() {
        DataSource.Factory<Integer, EventItem> factory = new DataSource.Factory<Integer, EventItem>() {
            @Override
            public DataSource<Integer, EventItem> create() {
                EventPageKeyedDataSource source = new EventPageKeyedDataSource();
                // Kept so refresh can invalidate the source that the current list was built from.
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
        Resource<PagedList<EventItem>> current = liveData.getValue();
        liveData.setValue(new Resource<>(LoadState.LOADING, current == null ? null : current.data, null));
        EventPageKeyedDataSource source = dataSource;
        if (source != null) {
            source.invalidate();
        }
    }
}
