/*
 * Builds the navigation action from the assigned-leads screen to the basic-details screen,
 * carrying a screen name and a lead id. The static factory creates an
 * ActionAssignedLeadsToBasicDetails and checks both values on creation. Its argument map is
 * checked again on every write through a setter. getArguments copies the map into a Bundle. The
 * map, together with the action id, defines equality and hashing.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvirel.ibbtrade_pro.R;

import java.util.HashMap;

public class AssignedLeadsFragmentDirections {
  private AssignedLeadsFragmentDirections() {
  }

  @NonNull
  public static ActionAssignedLeadsToBasicDetails actionAssignedLeadsToBasicDetails(
      @NonNull String screenName, @NonNull String leadId) {
    return new ActionAssignedLeadsToBasicDetails(screenName, leadId);
  }

  public static class ActionAssignedLeadsToBasicDetails implements NavDirections {
    /**
     * Raw map keyed by argument name. Every write path rejects null, so its values are always
     * non-null Strings; the map is raw, which is why the getters need unchecked casts.
     */
    private final HashMap arguments = new HashMap();

    private ActionAssignedLeadsToBasicDetails(@NonNull String screenName,
        @NonNull String leadId) {
      // Null is rejected explicitly because the @NonNull annotation alone does not stop a null at
      // run time.
      if (screenName == null) {
        throw new IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screenName", screenName);
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    /**
     * Replaces the stored screen name and returns this, so setters can be chained.
     */
    @NonNull
    public ActionAssignedLeadsToBasicDetails setScreenName(@NonNull String screenName) {
      if (screenName == null) {
        throw new IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screenName", screenName);
      return this;
    }

    /**
     * Replaces the stored lead id with the same null check and returns this for chaining.
     */
    @NonNull
    public ActionAssignedLeadsToBasicDetails setLeadId(@NonNull String leadId) {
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
      // Only keys present in the map are copied. The constructor sets both, so the Bundle always
      // holds "screenName" and "leadId" as strings.
      Bundle __result = new Bundle();
      if (arguments.containsKey("screenName")) {
        String screenName = (String) arguments.get("screenName");
        __result.putString("screenName", screenName);
      }
      if (arguments.containsKey("leadId")) {
        String leadId = (String) arguments.get("leadId");
        __result.putString("leadId", leadId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getScreenName() {
      return (String) arguments.get("screenName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLeadId() {
      return (String) arguments.get("leadId");
    }

    @Override
    public int getActionId() {
      // Ties these arguments to the navigation graph action that the NavController will follow.
      return R.id.action_assignedLeads_to_basicDetails;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAssignedLeadsToBasicDetails that = (ActionAssignedLeadsToBasicDetails) object;
      // Two actions are equal when they hold the same keys, equal values and the same action id.
      // hashCode below combines the same parts, so equal objects hash alike.
      if (arguments.containsKey("screenName") != that.arguments.containsKey("screenName")) {
        return false;
      }
      if (getScreenName() != null ? !getScreenName().equals(that.getScreenName()) : that.getScreenName() != null) {
        return false;
      }
      if (arguments.containsKey("leadId") != that.arguments.containsKey("leadId")) {
        return false;
      }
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
      // Combines the screen name, then the lead id, then the action id with a multiplier of 31,
      // using 0 for a missing value.
      int result = 1;
      result = 31 * result + (getScreenName() != null ? getScreenName().hashCode() : 0);
      result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAssignedLeadsToBasicDetails(actionId=" + getActionId() + "){"
          + "screenName=" + getScreenName()
          + ", leadId=" + getLeadId()
          + "}";
    }
  }
}
