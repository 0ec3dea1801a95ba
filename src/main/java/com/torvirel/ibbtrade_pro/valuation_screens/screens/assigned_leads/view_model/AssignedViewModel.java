/*
 * Holds the live paged list of assigned leads for the screen and lets the screen force a reload.
 * The list is built once in the constructor from the leads data-source factory, and refresh
 * reaches that factory's current source to invalidate it.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.page_data_source.AssignedLeadsDataSource;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.page_data_source.AssignedLeadsDataSourceFactory;

public class AssignedViewModel extends ViewModel {
    public LiveData<PagedList<AssignedLeadsData>> pagedList;
    private AssignedLeadsDataSourceFactory itemDataSourceFactory;

    /**
     * ViewModel constructor
     */
    public AssignedViewModel() {
        itemDataSourceFactory = new AssignedLeadsDataSourceFactory();
        //init paged list configuration. In this case we will have pages of size 5
        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(true)
                .setPageSize(AssignedLeadsDataSource.PAGE_SIZE)
                .build();
        //init paged list builder
        pagedList = (new LivePagedListBuilder<Integer, AssignedLeadsData>
                (itemDataSourceFactory, config)).build();
    }

    /**
     * Invalidating the current source makes the LivePagedListBuilder ask the factory for a fresh
     * source and publish a new PagedList. A null at any level ends the call without doing
     * anything.
     */
    public void refresh() {
        if (itemDataSourceFactory == null)
            return;
        MutableLiveData<PageKeyedDataSource<Integer, AssignedLeadsData>> liveData = itemDataSourceFactory.getItemLiveDataSource();
        if (liveData == null)
            return;
        PageKeyedDataSource<Integer, AssignedLeadsData> source = liveData.getValue();
        if (source == null)
            return;
        source.invalidate();
    }
}
