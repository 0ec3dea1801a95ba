/*
 * Carries the navigation argument leadId, a required non-null string, between a Bundle and typed
 * access. fromBundle checks and reads the value, toBundle writes it back, and Builder creates or
 * changes instances. Each instance holds the value in its own raw map, filled by copying on
 * construction, so later Builder changes don't reach instances already built.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.feature.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FeatureDetailFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; only "leadId" is ever stored.
   */
  private final HashMap arguments = new HashMap();

  private FeatureDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FeatureDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FeatureDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FeatureDetailFragmentArgs __result = new FeatureDetailFragmentArgs();
    // Sets the class loader before reading so the bundle can unparcel its contents.
    bundle.setClassLoader(FeatureDetailFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw IllegalArgumentException, so a returned instance
    // always holds a non-null leadId.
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
  @NonNull
  public String getLeadId() {
    // Returns null only for an instance whose map lacks the key, which neither fromBundle nor the
    // Builder constructors produce.
    return (String) arguments.get("leadId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key check leaves the bundle empty when no value is held, rather than storing a null.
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
    FeatureDetailFragmentArgs that = (FeatureDetailFragmentArgs) object;
    // Instances are equal when both lack leadId, or when both hold it with equal strings.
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
    // With one argument the result is 31 plus the string's hash, or 31 when the value is absent.
    result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FeatureDetailFragmentArgs{"
        + "leadId=" + getLeadId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so changes through this builder leave the original untouched.
     */
    public Builder(FeatureDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    @NonNull
    public FeatureDetailFragmentArgs build() {
      // The constructor copies this map, so a setLeadId after build doesn't alter the built
      // instance.
      FeatureDetailFragmentArgs result = new FeatureDetailFragmentArgs(arguments);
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
    @NonNull
    public String getLeadId() {
      return (String) arguments.get("leadId");
    }
  }
}
