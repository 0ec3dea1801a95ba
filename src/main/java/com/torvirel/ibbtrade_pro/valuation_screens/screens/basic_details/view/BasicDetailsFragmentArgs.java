/*
 * Holds this screen's two navigation arguments, the screen name and the lead id, as strings in a
 * map keyed by argument name. fromBundle reads both from a Bundle and rejects a missing or null
 * one. toBundle writes back the ones that are present, and Builder creates or copies an instance
 * and changes either value with the same non-null check. equals, hashCode and toString use both
 * values, so two instances with equal strings compare equal.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.basic_details.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BasicDetailsFragmentArgs implements NavArgs {

    @SuppressWarnings("unchecked")

    private final HashMap arguments = new HashMap();

    private BasicDetailsFragmentArgs() {
    }

    private BasicDetailsFragmentArgs(@androidx.annotation.NonNull HashMap argumentsMap) {
        // The entries are copied into this instance's own map, so later Builder changes do not
        // alter an instance that was already built.
        this.arguments.putAll(argumentsMap);
    }

    @androidx.annotation.NonNull

    @SuppressWarnings("unchecked")
    public static BasicDetailsFragmentArgs fromBundle(@androidx.annotation.NonNull Bundle bundle) {
        BasicDetailsFragmentArgs __result = new BasicDetailsFragmentArgs();
        // The class loader is set before any value is read.
        bundle.setClassLoader(BasicDetailsFragmentArgs.class.getClassLoader());
        // A missing key throws, because there is no default value to fall back on; the same holds
        // for leadId below.
        if (bundle.containsKey("screenName")) {
            String screenName;
            screenName = bundle.getString("screenName");
            if (screenName == null) {
                // A present key with a null value is rejected as well, so a successful call always
                // holds two non-null strings.
                throw new IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("screenName", screenName);
        } else {
            throw new IllegalArgumentException("Required argument \"screenName\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("leadId")) {
            String leadId;
            leadId = bundle.getString("leadId");
            if (leadId == null) {
                throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("leadId", leadId);
        } else {
            throw new IllegalArgumentException("Required argument \"leadId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")

    @androidx.annotation.NonNull
    public String getScreenName() {
        // It can be null only if the key was never put, which fromBundle and the two-argument
        // Builder prevent; a copy of such an instance is the only other way in.
        return (String) arguments.get("screenName");
    }

    @SuppressWarnings("unchecked")

    @androidx.annotation.NonNull
    public String getLeadId() {
        return (String) arguments.get("leadId");
    }

    @SuppressWarnings("unchecked")

    @androidx.annotation.NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        // The key checks mean only the arguments that are present are written; instances from
        // fromBundle or the two-argument Builder always have both.
        if (arguments.containsKey("screenName")) {
            String screenName = (String) arguments.get("screenName");
            __outBundle.putString("screenName", screenName);
        }
        if (arguments.containsKey("leadId")) {
            String leadId = (String) arguments.get("leadId");
            __outBundle.putString("leadId", leadId);
        }
        return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BasicDetailsFragmentArgs that = (BasicDetailsFragmentArgs) object;
        // A key that is present in one instance and absent in the other makes them unequal before
        // the values are compared.
        if (this.arguments.containsKey("screenName") != that.arguments.containsKey("screenName")) {
            return false;
        }
        if (getScreenName() != null ? !getScreenName().equals(that.getScreenName()) : that.getScreenName() != null) {
            return false;
        }
        if (this.arguments.containsKey("leadId") != that.arguments.containsKey("leadId")) {
            return false;
        }
        if (getLeadId() != null ? !getLeadId().equals(that.getLeadId()) : that.getLeadId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With screen-name hash a and lead-id hash b the result is 31*(31*1+a)+b, that is
        // 961+31a+b, and a null value counts as 0.
        result = 31 * result + (getScreenName() != null ? getScreenName().hashCode() : 0);
        result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BasicDetailsFragmentArgs{"
                + "screenName=" + getScreenName()
                + ", leadId=" + getLeadId()
                + "}";
    }

    public static class Builder {

        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@androidx.annotation.NonNull BasicDetailsFragmentArgs original) {
            // The entries are copied, so setters on this builder leave the original instance
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder(String screenName, String leadId) {
            if (screenName == null) {
                throw new IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("screenName", screenName);
            if (leadId == null) {
                throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("leadId", leadId);
        }

        @androidx.annotation.NonNull
        public BasicDetailsFragmentArgs build() {
            // Passes the map to the private constructor, which copies it, so the builder can be
            // reused after build.
            BasicDetailsFragmentArgs result = new BasicDetailsFragmentArgs(arguments);
            return result;
        }

        @androidx.annotation.NonNull
        @SuppressWarnings("unchecked")
        public Builder setScreenName(@androidx.annotation.NonNull String screenName) {
            if (screenName == null) {
                throw new IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("screenName", screenName);
            return this;
        }

        @androidx.annotation.NonNull
        @SuppressWarnings("unchecked")
        public Builder setLeadId(@androidx.annotation.NonNull String leadId) {
            if (leadId == null) {
                throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("leadId", leadId);
            return this;
        }

        @SuppressWarnings("unchecked")

        @androidx.annotation.NonNull
        public String getScreenName() {
            return (String) arguments.get("screenName");
        }

        @SuppressWarnings("unchecked")

        @androidx.annotation.NonNull
        public String getLeadId() {
            return (String) arguments.get("leadId");
        }
    }
}
