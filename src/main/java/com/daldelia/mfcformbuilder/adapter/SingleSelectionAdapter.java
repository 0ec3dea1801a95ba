/*
 * Lists OptionsData items through GenericAdapter, showing only each option's text in its row.
 */
package com.daldelia.mfcformbuilder.adapter;

import android.content.Context;
import android.widget.TextView;

import com.daldelia.mfcformbuilder.datamodels.OptionsData;

import java.util.List;

public class SingleSelectionAdapter extends GenericAdapter<OptionsData> {

    public SingleSelectionAdapter(Context context, List<OptionsData> objects) {
        super(context, objects);
    }

    /**
     * Fills the row's TextView from the item's getText value alone.
     */
    @Override
    public void drawText(TextView tv, OptionsData item) {
        tv.setText(item.getText());
    }
}
