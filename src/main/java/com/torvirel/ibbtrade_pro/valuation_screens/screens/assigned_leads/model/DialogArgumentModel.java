/*
 * Groups the objects a lead dialog works with into one holder: the host activity, one lead, the
 * adapter controller, the list adapter and the Dialog itself. They can then be passed as a single
 * argument and read back through getters. Every field can also be replaced through a setter, and
 * the no-argument constructor leaves all references null and the flag false.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.model;

import android.app.Activity;
import android.app.Dialog;

import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.bl.AssignedLeadsAdapterController;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.view.AssignedLeadsAdapter;

public class DialogArgumentModel {
    private Activity activity;
    private AssignedLeadsData assignedLeadsData;
    private AssignedLeadsAdapterController controller;
    private AssignedLeadsAdapter assignedLeadsAdapter;
    private Dialog bottomDialog;
    /**
     * Defaults to false and is not set by the five-argument constructor. Callers that need it true
     * must call setTimeSlotPicker(true) after construction.
     */
    private boolean isTimeSlotPicker = false;
    public DialogArgumentModel() {
    }

    /**
     * Stores the references as passed, so the activity and dialog stay reachable for as long as
     * this holder is.
     */
    public DialogArgumentModel(Activity activity, AssignedLeadsData assignedLeadsData, AssignedLeadsAdapterController controller, AssignedLeadsAdapter assignedLeadsAdapter, Dialog bottomDialog) {
        this.activity = activity;
        this.assignedLeadsData = assignedLeadsData;
        this.controller = controller;
        this.assignedLeadsAdapter = assignedLeadsAdapter;
        this.bottomDialog = bottomDialog;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public AssignedLeadsData getAssignedLeadsData() {
        return assignedLeadsData;
    }

    public void setAssignedLeadsData(AssignedLeadsData assignedLeadsData) {
        this.assignedLeadsData = assignedLeadsData;
    }

    public AssignedLeadsAdapterController getController() {
        return controller;
    }

    public void setController(AssignedLeadsAdapterController controller) {
        this.controller = controller;
    }

    public AssignedLeadsAdapter getAssignedLeadsAdapter() {
        return assignedLeadsAdapter;
    }

    public void setAssignedLeadsAdapter(AssignedLeadsAdapter assignedLeadsAdapter) {
        this.assignedLeadsAdapter = assignedLeadsAdapter;
    }

    public Dialog getBottomDialog() {
        return bottomDialog;
    }

    public void setBottomDialog(Dialog bottomDialog) {
        this.bottomDialog = bottomDialog;
    }

    public boolean isTimeSlotPicker() {
        return isTimeSlotPicker;
    }

    public void setTimeSlotPicker(boolean timeSlotPicker) {
        isTimeSlotPicker = timeSlotPicker;
    }
}
