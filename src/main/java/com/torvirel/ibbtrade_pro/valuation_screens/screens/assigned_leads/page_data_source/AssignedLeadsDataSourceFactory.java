/*
 * Builds a new AssignedLeadsDataSource each time the Paging library asks for one and publishes it
 * through LiveData. The screen can then reach the current source, for instance to invalidate it
 * and start again from page 1.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.page_data_source;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;

/**
 * Parameterized DataSourceFactory that inherits the DataSource Factory< Key, Model/ Response POJO's>
 */

public class AssignedLeadsDataSourceFactory extends DataSource.Factory<Integer, AssignedLeadsData> {

    private MutableLiveData<PageKeyedDataSource<Integer, AssignedLeadsData>> itemLiveDataSource = new
            MutableLiveData<>();

    @Override
    public DataSource<Integer, AssignedLeadsData> create() {
        AssignedLeadsDataSource mAssignedLeadsDataSource = new AssignedLeadsDataSource();

        // posting the data changes to LiveData
        itemLiveDataSource.postValue(mAssignedLeadsDataSource);

        return mAssignedLeadsDataSource;
    }

    public MutableLiveData<PageKeyedDataSource<Integer, AssignedLeadsData>> getItemLiveDataSource() {
        return itemLiveDataSource;
    }
}
