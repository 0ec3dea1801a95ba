/*
 * Reads the font file from assets every time an instance is built. Only the two-argument
 * constructor exists, so the view is meant for XML inflation.
 */
package com.torvirel.ibbtrade_pro.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text in the Lato Bold face (assets/fonts).
 */
public class BoldEditText extends AppCompatEditText {

    public BoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf"));
    }
}
