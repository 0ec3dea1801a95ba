/*
 * Carries the single required navigation argument "leadId" for the document screen. fromBundle
 * reads it from a Bundle and rejects a missing key or a null value with IllegalArgumentException;
 * toBundle writes it back. Builder creates or copies an instance and applies the same non-null
 * rule. Two instances are equal when both hold or both lack the key and their lead ids are equal.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.document_screen.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DocumentUiFragmentArgs implements NavArgs {
    /**
     * Untyped map keyed by argument name; the getters cast the stored value back to String.
     */
    private final HashMap arguments = new HashMap();

    private DocumentUiFragmentArgs() {
    }

    /**
     * Copies the map, so later changes made through the Builder that supplied it do not reach this
     * instance.
     */
    private DocumentUiFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static DocumentUiFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DocumentUiFragmentArgs __result = new DocumentUiFragmentArgs();
        bundle.setClassLoader(DocumentUiFragmentArgs.class.getClassLoader());
        // Both presence and a non-null value are required; a Bundle that maps leadId to null fails
        // the second check.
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

    @NonNull
    @SuppressWarnings("unchecked")
    public String getLeadId() {
        return (String) arguments.get("leadId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes nothing when the key is absent, but every instance made by fromBundle or Builder
        // holds it.
        if (arguments.containsKey("leadId")) {
            String leadId = (String) arguments.get("leadId");
            __result.putString("leadId", leadId);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DocumentUiFragmentArgs that = (DocumentUiFragmentArgs) object;
        if (arguments.containsKey("leadId") != that.arguments.containsKey("leadId")) {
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
        // With a null lead id the result is 31 * 1 + 0 = 31; otherwise it is 31 plus the string's
        // hash code.
        result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DocumentUiFragmentArgs{"
                + "leadId=" + getLeadId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of the original's arguments, leaving the original untouched.
         */
        public Builder(DocumentUiFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String leadId) {
            if (leadId == null) {
                throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("leadId", leadId);
        }

        @NonNull
        public DocumentUiFragmentArgs build() {
            DocumentUiFragmentArgs result = new DocumentUiFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setLeadId(@NonNull String leadId) {
            if (leadId == null) {
                throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("leadId", leadId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getLeadId() {
            return (String) arguments.get("leadId");
        }
    }
}
