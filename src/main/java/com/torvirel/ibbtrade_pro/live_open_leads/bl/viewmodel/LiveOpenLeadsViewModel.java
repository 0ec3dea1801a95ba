/*
 * Exposes open leads as paged LiveData, loaded in pages of LiveOpenLeadsDataSource.PAGE_SIZE with
 * placeholders enabled. Calling refresh invalidates the current data source. The paging builder
 * then asks the factory for a new one and loading restarts from the first page.
 */
package com.torvirel.ibbtrade_pro.live_open_leads.bl.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.torvirel.ibbtrade_pro.live_open_leads.model.LiveLeadsData;
import com.torvirel.ibbtrade_pro.live_open_leads.page_data_source.LiveLeadsDataSourceFactory;
import com.torvirel.ibbtrade_pro.live_open_leads.page_data_source.LiveOpenLeadsDataSource;

public class LiveOpenLeadsViewModel extends ViewModel {

    private final LiveLeadsDataSourceFactory itemDataSourceFactory;
    public LiveData<PagedList<LiveLeadsData>> pagedList;

    public LiveOpenLeadsViewModel() {
        itemDataSourceFactory = new LiveLeadsDataSourceFactory();
        final PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(true)
                .setPageSize(LiveOpenLeadsDataSource.PAGE_SIZE).build();

        pagedList = new LivePagedListBuilder<>(itemDataSourceFactory, config).build();
    }

    public void refresh() {
        // Refresh does nothing until the factory has published a data source. That value is set
        // with postValue, so it can still be null shortly after the list is built.
        if (itemDataSourceFactory == null) return;
        if (itemDataSourceFactory.getItemLiveDataSource() == null)
            return;
        if (itemDataSourceFactory.getItemLiveDataSource().getValue() == null)
            return;
        itemDataSourceFactory.getItemLiveDataSource().getValue().invalidate();
    }

}
