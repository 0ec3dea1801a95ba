/*
 * Carries the single leadId string navigation argument, converting between a Bundle and a
 * map-backed value object. fromBundle requires the key to be present and non-null, and toBundle
 * writes it back under the same key. Builder creates an instance from a lead id or from a copy of
 * another instance. equals and hashCode depend only on that one value.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.interior.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class InteriorDetailsFragmentArgs implements NavArgs {
  /**
   * Holds only the "leadId" entry, and every path shown here stores a non-null String in it.
   */
  private final HashMap arguments = new HashMap();

  private InteriorDetailsFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later setLeadId calls on that
   * builder leave the built instance unchanged.
   */
  private InteriorDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static InteriorDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InteriorDetailsFragmentArgs __result = new InteriorDetailsFragmentArgs();
    bundle.setClassLoader(InteriorDetailsFragmentArgs.class.getClassLoader());
    // A missing key and a present-but-null value both throw, so any instance returned from here
    // holds a string.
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
  @Nullable
  public String getLeadId() {
    return (String) arguments.get("leadId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is checked so that an absent argument is left out of the bundle rather than written
    // as null.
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
    InteriorDetailsFragmentArgs that = (InteriorDetailsFragmentArgs) object;
    // Compares presence first and then the values, with two nulls counting as equal.
    if (arguments.containsKey("leadId") != that.arguments.containsKey("leadId")) {
      return false;
    }
    return getLeadId() != null ? getLeadId().equals(that.getLeadId()) : that.getLeadId() == null;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: leadId "A" has hash 65, so the result is 31 × 1 + 65 = 96; a null id gives 31.
    result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InteriorDetailsFragmentArgs{"
        + "leadId=" + getLeadId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(InteriorDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    @NonNull
    public InteriorDetailsFragmentArgs build() {
      InteriorDetailsFragmentArgs result = new InteriorDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLeadId(@NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLeadId() {
      return (String) arguments.get("leadId");
    }
  }
}
