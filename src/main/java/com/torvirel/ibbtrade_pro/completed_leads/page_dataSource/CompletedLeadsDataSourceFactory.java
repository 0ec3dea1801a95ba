/*
 * Creates a new CompletedLeadsDataSource whenever the paging library asks for one, and publishes
 * it through LiveData so that observers hold the latest source.
 */
package com.torvirel.ibbtrade_pro.completed_leads.page_dataSource;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.torvirel.ibbtrade_pro.completed_leads.model.CompletedLeadsData;

public class CompletedLeadsDataSourceFactory extends DataSource.Factory<Integer, CompletedLeadsData> {


    private MutableLiveData<PageKeyedDataSource<Integer, CompletedLeadsData>> itemLiveDataSource = new MutableLiveData<>();

    @NonNull
    @Override
    public DataSource<Integer, CompletedLeadsData> create() {
        CompletedLeadsDataSource completedLeadsDataSource = new CompletedLeadsDataSource();
        // Using postValue lets create run off the main thread. The value reaches observers later,
        // possibly after loading has begun.
        itemLiveDataSource.postValue(completedLeadsDataSource);
        return completedLeadsDataSource;
    }

    public MutableLiveData<PageKeyedDataSource<Integer, CompletedLeadsData>> getItemLiveDataSource() {
        return itemLiveDataSource;
    }
}
