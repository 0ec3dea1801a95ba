/*
 * Creates a new LiveOpenLeadsDataSource whenever paging requests one and publishes the latest one
 * through LiveData. The view model uses that value to invalidate the current source.
 */
package com.torvirel.ibbtrade_pro.live_open_leads.page_data_source;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.torvirel.ibbtrade_pro.live_open_leads.model.LiveLeadsData;

public class LiveLeadsDataSourceFactory extends DataSource.Factory<Integer, LiveLeadsData> {

    private final MutableLiveData<PageKeyedDataSource<Integer, LiveLeadsData>> itemLiveDataSource = new MutableLiveData<>();

    @NonNull
    @Override
    public DataSource<Integer, LiveLeadsData> create() {
        LiveOpenLeadsDataSource itemDataSource = new LiveOpenLeadsDataSource();
        // postValue updates the LiveData asynchronously, so observers see the new source shortly
        // after this method returns.
        itemLiveDataSource.postValue(itemDataSource);
        return itemDataSource;
    }

    public MutableLiveData<PageKeyedDataSource<Integer, LiveLeadsData>> getItemLiveDataSource() {
        return itemLiveDataSource;
    }
}
