/*
 * Pairs a dialog list form element with an item position. DialogListDataViewModel reads the
 * element's data params to choose online or offline loading. The position is zero until it is set.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model;

import com.daldelia.mfcformbuilder.model.FormElementDialogList;

/**
 * Used to hold the dialog params and position for details
 */

public class DialogListMetaData {
    /**
     * Formbuilder params
     */
    private FormElementDialogList formElementDialogList;


    /**
     * Item Position
     */

    private int position;

    public FormElementDialogList getFormElementDialogList() {
        return formElementDialogList;
    }

    public void setFormElementDialogList(FormElementDialogList formElementDialogList) {
        this.formElementDialogList = formElementDialogList;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
