/*
 * Renders a boolean row as a SwitchCompat: bind shows the title, sets the switch from the stored
 * text and reports every user toggle to the ReloadListener as "true" or "false" for the bound
 * position.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

/**
 * Switch row (types 11 and 12): the value is "true" or "false".
 */
public class FormElementSwitchViewHolder extends BaseViewHolder {
    private final AppCompatTextView mTextViewTitle;
    private final SwitchCompat mSwitch;
    private final ReloadListener mReloadListener;

    public FormElementSwitchViewHolder(View v, Context context, ReloadListener reloadListener) {
        super(v);
        mTextViewTitle = v.findViewById(R.id.formElementTitle);
        mSwitch = v.findViewById(R.id.formElementSwitch);
        mReloadListener = reloadListener;
    }

    @Override
    public void bind(final int position, BaseFormElement formElement, Context context) {
        if (formElement.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        } else {
            mTextViewTitle.setText(formElement.getTitle());
        }
        // The listener is cleared first so showing the stored value does not report a change.
        mSwitch.setOnCheckedChangeListener(null);
        // parseBoolean gives true only for "true" in any letter case; null, empty or any other
        // text shows the switch off.
        mSwitch.setChecked(Boolean.parseBoolean(formElement.getValue()));
        mSwitch.setEnabled(formElement.isEditable());
        // The listener captures this bind's position, so a reused holder reports toggles for its
        // current row; isChecked is stored in its text form.
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                mReloadListener.updateValue(position, String.valueOf(isChecked)));
    }
}
