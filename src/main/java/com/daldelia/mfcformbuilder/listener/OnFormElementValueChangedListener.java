/*
 * Has a single method; FormItemEditTextListener calls it after setValue, so getValue() already
 * returns the new text.
 */
package com.daldelia.mfcformbuilder.listener;

import com.daldelia.mfcformbuilder.model.BaseFormElement;

/**
 * Told after an element's value has changed.
 */
public interface OnFormElementValueChangedListener {
    void onValueChanged(BaseFormElement formElement);
}
