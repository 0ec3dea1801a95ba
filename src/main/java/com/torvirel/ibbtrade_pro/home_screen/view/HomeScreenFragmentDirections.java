/*
 * Supplies the navigation actions out of the home screen. Four actions carry no arguments and come
 * back as ActionOnlyNavDirections wrapping their action id. The basic details action is a typed
 * NavDirections holding a screen name and a lead id. HomeScreenFragment uses the typed action for
 * direct valuation and passes the other action ids straight to the NavController. The private
 * constructor leaves only the static factories as entry points.
 */
package com.torvirel.ibbtrade_pro.home_screen.view;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.torvirel.ibbtrade_pro.R;

import java.util.HashMap;

public class HomeScreenFragmentDirections {
    private HomeScreenFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionHomeScreenToCompleted() {
        return new ActionOnlyNavDirections(R.id.action_homeScreen_to_completed);
    }

    @NonNull
    public static NavDirections actionHomeScreenToLiveOpenLeads() {
        return new ActionOnlyNavDirections(R.id.action_homeScreen_to_liveOpenLeads);
    }

    /**
     * Both arguments are required; a null for either throws IllegalArgumentException as soon as
     * the action is built.
     */
    @NonNull
    public static ActionHomeScreenToBasicDetails actionHomeScreenToBasicDetails(
            @NonNull String screenName, @NonNull String leadId) {
        return new ActionHomeScreenToBasicDetails(screenName, leadId);
    }

    @NonNull
    public static NavDirections actionHomeScreenToAssignedLeads() {
        return new ActionOnlyNavDirections(R.id.action_homeScreen_to_assignedLeads);
    }

    @NonNull
    public static NavDirections actionHomeScreenToPendingLeads() {
        return new ActionOnlyNavDirections(R.id.action_homeScreen_to_pendingLeads);
    }

    /**
     * Typed action to basic details whose arguments can still be replaced through chained setters
     * after construction.
     */
    public static class ActionHomeScreenToBasicDetails implements NavDirections {
        /**
         * The constructor stores both names and nothing removes them, so getArguments always
         * writes both keys.
         */
        private final HashMap arguments = new HashMap();

        private ActionHomeScreenToBasicDetails(@NonNull String screenName, @NonNull String leadId) {
            // screenName is checked and stored before leadId, so a null screenName fails before
            // leadId is examined.
            if (screenName == null) {
                throw new IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("screenName", screenName);
            if (leadId == null) {
                throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("leadId", leadId);
        }

        @NonNull
        public ActionHomeScreenToBasicDetails setScreenName(@NonNull String screenName) {
            if (screenName == null) {
                throw new IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("screenName", screenName);
            return this;
        }

        @NonNull
        public ActionHomeScreenToBasicDetails setLeadId(@NonNull String leadId) {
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
            // Builds a fresh Bundle on each call from the map; the direct valuation action, for
            // example, yields screenName "directvaluation" and leadId "0".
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

        @Override
        @IdRes
        public int getActionId() {
            // The id is fixed, so every instance targets the same destination and only the
            // arguments differ.
            return R.id.action_homeScreen_to_basicDetails;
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
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHomeScreenToBasicDetails that = (ActionHomeScreenToBasicDetails) object;
            if (arguments.containsKey("screenName") != that.arguments.containsKey("screenName")) {
                return false;
            }
            // Compares the strings by content with null-aware checks, then the action id, so two
            // actions built with the same screen name and lead id are equal.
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
            int result = 1;
            // Combines the screen name, lead id and action id with the multiplier 31, using the
            // same fields that equals compares.
            result = 31 * result + (getScreenName() != null ? getScreenName().hashCode() : 0);
            result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeScreenToBasicDetails(actionId=" + getActionId() + "){" +
                    "screenName=" + getScreenName() +
                    ", leadId=" + getLeadId() +
                    "}";
        }
    }
}
