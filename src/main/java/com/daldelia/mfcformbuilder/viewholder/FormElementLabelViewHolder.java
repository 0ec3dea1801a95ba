/*
 * Shows a form element's title as plain label text and reports a click anywhere on the row to an
 * optional listener, passing the title rather than the position.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

public class FormElementLabelViewHolder extends BaseViewHolder {
    public AppCompatTextView mTextViewTitle;
    private LabelClicklistner mClicklistner;

    public FormElementLabelViewHolder(View itemView, LabelClicklistner mLabelClicklistner) {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.formElementlabel);
        mClicklistner = mLabelClicklistner;
    }


    @Override
    public void bind(int postion, final BaseFormElement formElement, final Context context) {
        mTextViewTitle.setText(formElement.getTitle());

        // A new listener is set on each bind so that a click reports the title of the element
        // currently bound; with a null listener the click does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClicklistner != null) mClicklistner.onLabelClick(formElement.getTitle());
            }
        });

    }
}
