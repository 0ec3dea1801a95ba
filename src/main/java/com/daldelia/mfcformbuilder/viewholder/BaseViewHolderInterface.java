/*
 * Contract for every form-row holder: bind fills the row for an element at a position, and
 * getListener exposes its text listener.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;

import com.daldelia.mfcformbuilder.listener.FormItemEditTextListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

public interface BaseViewHolderInterface {

    public void bind(int position, BaseFormElement formElement,Context context);

    public FormItemEditTextListener getListener();
}
