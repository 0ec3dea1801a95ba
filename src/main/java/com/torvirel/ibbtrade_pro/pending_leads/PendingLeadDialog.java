/*
 * Opens a bottom-sheet style dialog with the sales executive's name and number for one pending
 * lead. showDialog stores the lead and builds a fresh Dialog from assigned_leads_dialog, pinned to
 * the bottom at full width. It hides the follow-up, call and reject buttons, then calls initView,
 * which reads the stored lead and the views just looked up. Each call replaces the fields, so they
 * describe only the most recent dialog.
 */
package com.torvirel.ibbtrade_pro.pending_leads;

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
import com.torvirel.ibbtrade_pro.models.adapters.PendingLeadData;

/**
 * Use to utility to show a dialog.
 */
public class PendingLeadDialog {
    private LinearLayout executiveInfoLayout;
    private TextView salesExeNameTextView;
    private TextView salesExeNumberTextView;
    private Dialog bottomDialog;
    private PendingLeadData mPendingLeadData;

    public void showDialog(final Activity activity, PendingLeadData pendingLeadData) {

        mPendingLeadData = pendingLeadData;

        bottomDialog = new Dialog(activity);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.setContentView(R.layout.assigned_leads_dialog);

        // Gravity, the transparent background and full-width layout are applied only when the
        // dialog has a window.
        if (bottomDialog.getWindow() != null) {
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bottomDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        // Slides the sheet up. translationY animates from the decor view's full height, measured
        // once the dialog is shown, to 0.1 pixels, so the sheet starts just below its final place.
        bottomDialog.setOnShowListener(di -> {
            View decorView = bottomDialog.getWindow().getDecorView();
            ObjectAnimator animation = ObjectAnimator.ofFloat(decorView, "translationY", decorView.getHeight(), .1f);
            animation.start();
        });
        bottomDialog.setCancelable(true);

        executiveInfoLayout = bottomDialog.findViewById(R.id.executive_info_layout);
        salesExeNameTextView = bottomDialog.findViewById(R.id.sales_exe_name_textView);
        salesExeNumberTextView = bottomDialog.findViewById(R.id.sales_exe_number_textview);
        Button followUpButton = bottomDialog.findViewById(R.id.followUpButton);
        Button callButton = bottomDialog.findViewById(R.id.callButton);
        Button rejectButton = bottomDialog.findViewById(R.id.rejectButton);

        callButton.setVisibility(View.GONE);
        followUpButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);

        // initView must run after the field assignments above, because it reads
        // executiveInfoLayout and the two text views.
        initView();

        bottomDialog.show();
    }

    /**
     * To initialise the views data for dialog.
     */
    private void initView() {
        // When either value is missing, the layout keeps whatever visibility the layout XML gives
        // it.
        if (mPendingLeadData.getSales_executive_name() != null && !mPendingLeadData.getSales_executive_name().equals("") && mPendingLeadData.getSales_executive_number() != null && !mPendingLeadData.getSales_executive_number().equals("")) {
            executiveInfoLayout.setVisibility(View.VISIBLE);
            salesExeNameTextView.setText(mPendingLeadData.getSales_executive_name());
            salesExeNumberTextView.setText(mPendingLeadData.getSales_executive_number());
        }
    }
}
