/*
 * Rows use the platform's simple_list_item_1 layout. ArrayAdapter first fills text1 from the
 * item's toString(), and then getView lets the subclass overwrite that text.
 */
package com.daldelia.mfcformbuilder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A one-line list adapter; a subclass says what text a row shows.
 */
public abstract class GenericAdapter<T> extends ArrayAdapter<T> {

    public GenericAdapter(Context context, List<T> objects) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // super.getView reuses convertView when one is given and sets text1; drawText runs
        // afterwards, so its text wins.
        View view = super.getView(position, convertView, parent);
        drawText(view.findViewById(android.R.id.text1), getItem(position));
        return view;
    }

    /**
     * Runs on every getView call; item is whatever the list holds at that position and can be
     * null.
     */
    public abstract void drawText(TextView tv, T item);
}
