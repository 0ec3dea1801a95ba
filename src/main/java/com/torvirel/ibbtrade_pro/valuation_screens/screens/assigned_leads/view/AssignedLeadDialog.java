/*
 * Shows a bottom-anchored dialog of actions for one assigned lead: call the customer, reschedule a
 * follow-up, or reject the lead. showDialog must run first, because it stores the activity, lead,
 * controller and adapter in fields, builds the dialog and routes all three buttons to this class.
 * onClick then wraps that stored state, together with the dialog itself, in a DialogArgumentModel
 * and hands it to RescheduleFollowUpDialog or RejectLeadDialog. The call action uses only the
 * lead's customer mobile number.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.view;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.bl.AssignedLeadsAdapterController;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.model.DialogArgumentModel;

public class AssignedLeadDialog implements View.OnClickListener {

    private Dialog bottomDialog;
    private Activity mActivity;
    private LinearLayout executiveInfoLayout;
    private TextView salesExeNumberTextView;
    private TextView salesExeNameTextView;
    private Button followUpButton;
    private AssignedLeadsData mAssignedLeadsData;
    private AssignedLeadsAdapterController mController;
    private AssignedLeadsAdapter mAssignedLeadsAdapter;

    /**
     * Chooses the action by button id. It reads fields that only showDialog sets, so a click
     * before showDialog would find them null.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.callButton:
                callCustomer(view);
                break;
            case R.id.followUpButton:
                DialogArgumentModel argumentModel = new DialogArgumentModel(mActivity, mAssignedLeadsData, mController, mAssignedLeadsAdapter, bottomDialog);
                // A lead that already has a follow-up slot turns on the time-slot picker flag.
                // Without a slot the model keeps its default.
                if (!CommonMethods.isNull(mAssignedLeadsData.getFollowUpSlot())) {
                    argumentModel.setTimeSlotPicker(true);
                }
                RescheduleFollowUpDialog followUpDialog = new RescheduleFollowUpDialog();
                followUpDialog.rescheduleLead(argumentModel);
                break;
            case R.id.rejectButton:
                RejectLeadDialog rule=new RejectLeadDialog();
                rule.rejectLead(new DialogArgumentModel(mActivity, mAssignedLeadsData, mController, mAssignedLeadsAdapter, bottomDialog));
                break;
        }
    }

    /**
     * Each call builds a new Dialog and overwrites every field, so one instance holds only the
     * most recent lead.
     */
    public void showDialog(Activity activity, AssignedLeadsData assignedLeadsData, AssignedLeadsAdapterController mAssignedLeadsAdapterController, AssignedLeadsAdapter assignedLeadsAdapter) {
        mActivity = activity;
        mAssignedLeadsData = assignedLeadsData;
        mController = mAssignedLeadsAdapterController;
        mAssignedLeadsAdapter = assignedLeadsAdapter;

        bottomDialog = new Dialog(activity);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.setContentView(R.layout.assigned_leads_dialog);
        // getWindow can return null, so the gravity, background and size settings are guarded.
        // Full width with wrapped height makes the dialog a sheet along the bottom edge.
        if (bottomDialog.getWindow() != null) {
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bottomDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Once the dialog is shown, its decor view slides up from one view-height below its place
        // to an offset of 0.1. For example, a 600 px view animates translationY from 600 to 0.1.
        bottomDialog.setOnShowListener(dialog -> {
            View view = bottomDialog.getWindow().getDecorView();
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), .1f);
            animator.start();
        });

        bottomDialog.setCancelable(true);


        // Views are looked up only after setContentView, because before that the lookup would
        // return null.
        executiveInfoLayout = bottomDialog.findViewById(R.id.executive_info_layout);

        salesExeNameTextView = bottomDialog.findViewById(R.id.sales_exe_name_textView);

        salesExeNumberTextView = bottomDialog.findViewById(R.id.sales_exe_number_textview);

        Button callUpdateButton = bottomDialog.findViewById(R.id.callButton);
        callUpdateButton.setOnClickListener(this);

        followUpButton = bottomDialog.findViewById(R.id.followUpButton);
        followUpButton.setOnClickListener(this);

        Button rejectUpdateButton = bottomDialog.findViewById(R.id.rejectButton);
        rejectUpdateButton.setOnClickListener(this);

        // initView needs followUpButton and the executive views assigned above, and it runs before
        // show so the first frame already has the data.
        initView();
        bottomDialog.show();
    }

    private void initView() {

        if (followUpButton.getVisibility() == View.INVISIBLE) {
            followUpButton.setVisibility(View.VISIBLE);
        }
        // The executive row is made visible only when both the name and the number are non-null
        // and non-empty. Otherwise the layout keeps its own visibility.
        if (mAssignedLeadsData.getSales_executive_name() != null && !mAssignedLeadsData.getSales_executive_name().isEmpty()
                && mAssignedLeadsData.getSales_executive_number() != null && !mAssignedLeadsData.getSales_executive_number().isEmpty()) {
            executiveInfoLayout.setVisibility(View.VISIBLE);
            salesExeNameTextView.setText(mAssignedLeadsData.getSales_executive_name());
            salesExeNumberTextView.setText(mAssignedLeadsData.getSales_executive_number());
        }
    }

    /**
     * Builds an ACTION_CALL intent for "tel:" plus the customer mobile. The call starts only if
     * CALL_PHONE is already granted; otherwise the permission is requested with request code 50
     * and no call is placed on this tap.
     */
    private void callCustomer(final View v) {

        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 50);
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + mAssignedLeadsData.getCusMobile()));
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 50);
        } else {
            v.getContext().startActivity(intent);
        }
    }

}
