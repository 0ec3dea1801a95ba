/*
 * Holds the paged list of completed leads for the screen and lets it be reloaded. The constructor
 * feeds a CompletedLeadsDataSourceFactory to LivePagedListBuilder, with pages of
 * CompletedLeadsDataSource.PAGE_SIZE and placeholders enabled. refresh invalidates the data source
 * the factory has published, after which the builder asks the factory for a new one and emits a
 * fresh PagedList through pagedList.
 */
package com.torvirel.ibbtrade_pro.completed_leads.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.torvirel.ibbtrade_pro.completed_leads.model.CompletedLeadsData;
import com.torvirel.ibbtrade_pro.completed_leads.page_dataSource.CompletedLeadsDataSource;
import com.torvirel.ibbtrade_pro.completed_leads.page_dataSource.CompletedLeadsDataSourceFactory;

public class CompletedViewModel extends ViewModel {

    public LiveData<PagedList<CompletedLeadsData>> pagedList;
    private CompletedLeadsDataSourceFactory itemDataSourceFactory;

    public CompletedViewModel() {
        itemDataSourceFactory = new CompletedLeadsDataSourceFactory();
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(CompletedLeadsDataSource.PAGE_SIZE)
                .build();

        pagedList = new LivePagedListBuilder<>(itemDataSourceFactory, config).build();
    }

    /**
     * Invalidates the current data source so the list is loaded again.
     */
    public void refresh() {
        // Each step returns quietly when nothing exists yet, for example before any data source
        // has been published, so an early refresh does nothing.
        if (itemDataSourceFactory == null)
            return;
        final MutableLiveData<PageKeyedDataSource<Integer, CompletedLeadsData>> itemLiveDataSource = itemDataSourceFactory.getItemLiveDataSource();
        if (itemLiveDataSource == null)
            return;
        final PageKeyedDataSource<Integer, CompletedLeadsData> value = itemLiveDataSource.getValue();
        if (value == null)
            return;
        value.invalidate();
    }
}
