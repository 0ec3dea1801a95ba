/*
 * Builds the navigation action from this screen to the valuation dashboard, carrying the lead id.
 * The static factory creates the action, which rejects a null id. The navigation controller then
 * reads getActionId and getArguments to reach the destination with the id in a Bundle. equals and
 * hashCode cover both the lead id and the action id.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.basic_details.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvirel.ibbtrade_pro.R;

import java.util.HashMap;

public class BasicDetailsFragmentDirections {
    private BasicDetailsFragmentDirections() {
    }

    @androidx.annotation.NonNull

    @SuppressWarnings("unchecked")

    public static ActionBasicDetailsToValuationDashBoard actionBasicDetailsToValuationDashBoard(String leadId) {
        // The only way to get the action, since its constructor is private; a null leadId throws
        // here.
        return new ActionBasicDetailsToValuationDashBoard(leadId);
    }

    public static class ActionBasicDetailsToValuationDashBoard implements NavDirections {

        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionBasicDetailsToValuationDashBoard(String leadId) {
            if (leadId == null) {
                throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("leadId", leadId);
        }

        @SuppressWarnings("unchecked")

        @androidx.annotation.NonNull
        public ActionBasicDetailsToValuationDashBoard setLeadId(@androidx.annotation.NonNull String leadId) {
            // Replaces the id with the same non-null rule as the constructor and returns this, so
            // calls can be chained.
            if (leadId == null) {
                throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("leadId", leadId);
            return this;
        }

        @SuppressWarnings("unchecked")

        @androidx.annotation.NonNull
        @Override
        public Bundle getArguments() {
            // A fresh Bundle is made on each call; since the constructor always sets leadId, it
            // always holds that one string.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("leadId")) {
                String leadId = (String) arguments.get("leadId");
                __outBundle.putString("leadId", leadId);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // This resource id names the navigation action the controller follows to the
            // dashboard.
            return R.id.action_basicDetails_to_valuationDashBoard;
        }

        @SuppressWarnings("unchecked")

        @androidx.annotation.NonNull
        public String getLeadId() {
            return (String) arguments.get("leadId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionBasicDetailsToValuationDashBoard that = (ActionBasicDetailsToValuationDashBoard) object;
            if (this.arguments.containsKey("leadId") != that.arguments.containsKey("leadId")) {
                return false;
            }
            if (getLeadId() != null ? !getLeadId().equals(that.getLeadId()) : that.getLeadId() != null) {
                return false;
            }
            // Two actions with the same lead id still differ if their action ids differ.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
            // With lead-id hash h the result is 31*(31+h)+actionId, that is 961+31h+actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionBasicDetailsToValuationDashBoard(actionId=" + getActionId() + "){"
                    + "leadId=" + getLeadId()
                    + "}";
        }
    }
}
