/*
 * Gives ViewModelProvider a way to build BasicDetailViewModel, which has no no-argument
 * constructor, from the stored calling-screen value and lead id.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.basic_details.view_model;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BasicDetailViewModelFactory<T extends ViewModel> extends ViewModelProvider.NewInstanceFactory {

    private String callingFrom;
    private String leadId;

    public BasicDetailViewModelFactory(final String callingFrom, final String lead_id) {
        this.callingFrom = callingFrom;
        this.leadId = lead_id;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is ignored: a BasicDetailViewModel is returned through an unchecked
        // cast whatever modelClass is.
        return (T) new BasicDetailViewModel(callingFrom, leadId);
    }
}
