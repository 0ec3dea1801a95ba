/*
 * Describes the navigation from the pending leads list to the valuation dashboard, carrying one
 * String argument, leadId. actionPendingLeadsToValuationDashBoard builds the directions.
 * NavController then reads getActionId and getArguments to navigate, and the destination receives
 * the id under the key "leadId".
 */
package com.torvirel.ibbtrade_pro.pending_leads;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvirel.ibbtrade_pro.R;

import java.util.HashMap;

public class PendingLeadsFragmentDirections {
  private PendingLeadsFragmentDirections() {
  }

  public static ActionPendingLeadsToValuationDashBoard actionPendingLeadsToValuationDashBoard(
      @NonNull String leadId) {
    return new ActionPendingLeadsToValuationDashBoard(leadId);
  }

  public static class ActionPendingLeadsToValuationDashBoard implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPendingLeadsToValuationDashBoard(@NonNull String leadId) {
      // Both the constructor and setLeadId reject a null lead id with IllegalArgumentException, so
      // the map always holds a String under "leadId".
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    @NonNull
    public ActionPendingLeadsToValuationDashBoard setLeadId(@NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies the map into a new Bundle on every call, so changes made to the returned Bundle do
      // not reach this object.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("leadId")) {
        String leadId = (String) arguments.get("leadId");
        __outArguments.putString("leadId", leadId);
      }
      return __outArguments;
    }

    @NonNull
    public String getLeadId() {
      return (String) arguments.get("leadId");
    }

    @Override
    public int getActionId() {
      return R.id.action_pendingLeads_to_valuationDashBoard;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPendingLeadsToValuationDashBoard that = (ActionPendingLeadsToValuationDashBoard) object;
      if (arguments.containsKey("leadId") != that.arguments.containsKey("leadId")) {
        return false;
      }
      // Two instances are equal when both hold the key with the same lead id; getActionId returns
      // a constant, so the action id check never differs between instances.
      if (getLeadId() != null ? !getLeadId().equals(that.getLeadId()) : that.getLeadId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Worked example: with h as the lead id's hash, result = 31 * (31 + h) + actionId = 961 +
      // 31h + actionId. This uses only the fields equals compares, so equal objects always get
      // equal hashes.
      int result = 1;
      result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPendingLeadsToValuationDashBoard(actionId=" + getActionId() + "){"
          + "leadId=" + getLeadId()
          + "}";
    }
  }
}
