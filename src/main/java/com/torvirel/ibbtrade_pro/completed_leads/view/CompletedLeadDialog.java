/*
 * Shows a lead's sales executive details in a dialog that slides up from the bottom of the screen.
 * Each showDialog call builds a new Dialog from a shared lead layout and hides that layout's call,
 * follow-up and reject buttons. It then stores the executive views in fields and lets initView
 * fill them from the stored lead.
 */
package com.torvirel.ibbtrade_pro.completed_leads.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.completed_leads.model.CompletedLeadsData;

public class CompletedLeadDialog {

    /**
     * Replaced on every showDialog call, so the view fields below always point into the latest
     * dialog.
     */
    private Dialog bottomDialog;
    private CompletedLeadsData mCompletedLeadsData;

    private LinearLayout executiveInfoLayout;
    private TextView salesExeNameTextView;
    private TextView salesExeNumberTextView;

    public void showDialog(Activity activity, CompletedLeadsData completedLeadsData) {
        mCompletedLeadsData = completedLeadsData;
        bottomDialog = new Dialog(activity);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.setContentView(R.layout.assigned_leads_dialog);
        // Docks the window at the bottom at full width. The transparent background lets the
        // layout's own background show.
        if (bottomDialog.getWindow() != null) {
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bottomDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bottomDialog.setOnShowListener(di -> {
            View decorView = bottomDialog.getWindow().getDecorView();
            // Animates translationY from the decor view's height down to almost zero, so the
            // dialog starts below its resting place and slides up.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(decorView, "translationY", decorView.getHeight(), 0.1f);
            objectAnimator.start();
        });
        bottomDialog.setCancelable(true);
        executiveInfoLayout = bottomDialog.findViewById(R.id.executive_info_layout);
        salesExeNameTextView = bottomDialog.findViewById(R.id.sales_exe_name_textView);
        salesExeNumberTextView = bottomDialog.findViewById(R.id.sales_exe_number_textview);
        Button callingButton = bottomDialog.findViewById(R.id.callButton);
        callingButton.setVisibility(View.GONE);
        Button followUpButton = bottomDialog.findViewById(R.id.followUpButton);
        followUpButton.setVisibility(View.GONE);
        Button rejectAuctionButton = bottomDialog.findViewById(R.id.rejectButton);
        rejectAuctionButton.setVisibility(View.GONE);
        // Must come after the lookups above, because initView writes to the views they stored.
        initView();
        bottomDialog.show();
    }

    /**
     * The row is shown only when both name and number are non-null and non-empty. Otherwise it
     * keeps the visibility set in the layout. The adapter uses the same test to decide whether the
     * button that opens this dialog is visible.
     */
    private void initView() {
        if (mCompletedLeadsData.getSales_executive_name() != null && !mCompletedLeadsData.getSales_executive_name().isEmpty()
                && mCompletedLeadsData.getSales_executive_number() != null && !mCompletedLeadsData.getSales_executive_number().isEmpty()) {
            executiveInfoLayout.setVisibility(View.VISIBLE);
            salesExeNameTextView.setText(mCompletedLeadsData.getSales_executive_name());
            salesExeNumberTextView.setText(mCompletedLeadsData.getSales_executive_number());
        }
    }
}
