/*
 * View holder for a section header row; bind writes only the element's title into the text view
 * and ignores the value, hint and required state.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

/**
 * Section header row (type 0): shows the element's title only.
 */
public class FormElementHeader extends BaseViewHolder {
    public AppCompatTextView mTextViewTitle;

    /**
     * Looks up the title view once per holder, so each rebind only has to set text.
     */
    public FormElementHeader(View v) {
        super(v);
        mTextViewTitle = v.findViewById(R.id.formElementTitle);
    }

    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {
        mTextViewTitle.setText(formElement.getTitle());
    }
}
