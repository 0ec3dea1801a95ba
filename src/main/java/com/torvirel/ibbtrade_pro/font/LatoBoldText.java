/*
 * Creates a new Typeface from the asset file on every construction. It has only the two-argument
 * constructor that XML inflation uses.
 */
package com.torvirel.ibbtrade_pro.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the Lato Bold face (assets/fonts).
 */
public class LatoBoldText extends AppCompatTextView {

    public LatoBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf"));
    }
}
