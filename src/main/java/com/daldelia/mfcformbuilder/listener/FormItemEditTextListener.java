/*
 * One watcher stays with a row across binds. updatePosition points it at the element now shown,
 * and onTextChanged writes the text into formAdapter.getDataset() at that index.
 */
package com.daldelia.mfcformbuilder.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldelia.mfcformbuilder.adapter.FormAdapter;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

/**
 * Copies typed text into the element at the row's current position and tells the adapter's
 * value-change listener.
 */
public class FormItemEditTextListener implements TextWatcher {
    private int position;
    private final FormAdapter formAdapter;

    public FormItemEditTextListener(FormAdapter formAdapter) {
        this.formAdapter = formAdapter;
    }

    /**
     * Has to run on each bind before the text is set; otherwise the text is written into the
     * element bound before.
     */
    public void updatePosition(int position) {
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Before the first bind the position is not known yet.
        if (position < 0 || position >= formAdapter.getItemCount()) {
            return;
        }
        BaseFormElement baseFormElement = formAdapter.getDataset().get(position);
        // When a bind sets text equal to the stored value, for example "42" over "42", the strings
        // match and nothing is stored or reported.
        String newValue = s.toString();
        // Only a real change is stored and reported.
        if (!newValue.equals(baseFormElement.getValue())) {
            baseFormElement.setValue(newValue);
            // The listener is optional; the value is stored either way.
            if (formAdapter.getValueChangeListener() != null) {
                formAdapter.getValueChangeListener().onValueChanged(baseFormElement);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
