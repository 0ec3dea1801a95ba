/*
 * Converts the single required string argument lead_id between a Bundle and a typed object for
 * Navigation. fromBundle throws IllegalArgumentException when the key is missing or holds null, so
 * every instance it returns has a lead id. toBundle writes the value back under the same key.
 * Builder creates new arguments or copies existing ones with a changed lead id. equals and
 * hashCode depend only on lead_id.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.exterior.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ExteriorScreenFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by argument name; "lead_id" is the only key used.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so instances come only from fromBundle or Builder.build.
   */
  private ExteriorScreenFragmentArgs() {
  }

  private ExteriorScreenFragmentArgs(HashMap argumentsMap) {
    // Copying the map means later Builder changes do not alter arguments already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ExteriorScreenFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ExteriorScreenFragmentArgs __result = new ExteriorScreenFragmentArgs();
    // Lets the Bundle resolve classes from this app's loader when it unparcels its contents.
    bundle.setClassLoader(ExteriorScreenFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("lead_id")) {
      String leadId;
      leadId = bundle.getString("lead_id");
      // Bundle.getString also returns null when the stored value is not a String, so that case is
      // rejected here too.
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"lead_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lead_id", leadId);
    } else {
      throw new IllegalArgumentException("Required argument \"lead_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLeadId() {
    return (String) arguments.get("lead_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Instances made by fromBundle or Builder always contain the key, so this branch always writes
    // it.
    if (arguments.containsKey("lead_id")) {
      String leadId = (String) arguments.get("lead_id");
      __result.putString("lead_id", leadId);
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
    ExteriorScreenFragmentArgs that = (ExteriorScreenFragmentArgs) object;
    // Presence of the key is compared first, then the values themselves.
    if (arguments.containsKey("lead_id") != that.arguments.containsKey("lead_id")) {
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
    // Example: with no lead id the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ExteriorScreenFragmentArgs{"
        + "leadId=" + getLeadId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ExteriorScreenFragmentArgs original) {
      // Copies the original's map, so edits through this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String leadId) {
      // @NonNull is not enforced at run time, so a null from Java callers is rejected explicitly.
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"lead_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lead_id", leadId);
    }

    @NonNull
    public ExteriorScreenFragmentArgs build() {
      // Each build copies the current map, so reusing a builder yields independent argument
      // objects.
      ExteriorScreenFragmentArgs result = new ExteriorScreenFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLeadId(@NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"lead_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lead_id", leadId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLeadId() {
      return (String) arguments.get("lead_id");
    }
  }
}
