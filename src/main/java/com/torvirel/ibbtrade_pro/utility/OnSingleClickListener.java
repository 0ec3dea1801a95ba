package com.torvirel.ibbtrade_pro.utility;

import android.view.View;

public class OnSingleClickListener implements View.OnClickListener {

    /**
     * Clicks within 200 ms of the last accepted click are ignored.
     */
    private static final long DELAY_MILLIS = 200;
    /**
     * Static, so the delay is shared across every instance: a click on one view blocks clicks on
     * any other view for 200 ms.
     */
    private static long sPreviousClickTimeMillis;

    private View.OnClickListener mOnClickListener;

    /**
     * This is a wrapper around the {@link View.OnClickListener#onClick(View)} callback that only
     * forwards the click if a certain period of time has elapsed since the last click.
     */
    public OnSingleClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(final View view) {
        long currentClickTimeMillis = System.currentTimeMillis();
        if (currentClickTimeMillis >= (sPreviousClickTimeMillis + DELAY_MILLIS)) {
            sPreviousClickTimeMillis = currentClickTimeMillis;
            mOnClickListener.onClick(view);
        }
    }
}
