/*
 * Shares the dialog list metadata through LiveData, so any screen that holds this ViewModel can
 * observe it. The setter uses setValue, so it must be called on the main thread.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;

public class DialogListMetaDataViewModel extends ViewModel {

    private MutableLiveData<DialogListMetaData> dialogListModelMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<DialogListMetaData> getDialogListModelMutableLiveData() {
        return dialogListModelMutableLiveData;
    }

    public void setDialogListModelMutableLiveData(DialogListMetaData metaData) {
        dialogListModelMutableLiveData.setValue(metaData);
    }

}
