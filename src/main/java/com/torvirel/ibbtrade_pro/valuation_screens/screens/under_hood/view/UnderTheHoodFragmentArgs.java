/*
 * Typed holder for the one required string navigation argument, leadId, in the Navigation
 * component's NavArgs form. fromBundle reads and checks it from a Bundle, toBundle writes it back,
 * and Builder creates or copies an instance. The value lives in a raw HashMap under the key
 * "leadId", and equality and hashing depend only on that entry.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.under_hood.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UnderTheHoodFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private UnderTheHoodFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UnderTheHoodFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UnderTheHoodFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UnderTheHoodFragmentArgs __result = new UnderTheHoodFragmentArgs();
    // Lets any parcelable values in the bundle be unmarshalled with this app's classes before keys
    // are read.
    bundle.setClassLoader(UnderTheHoodFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("leadId")) {
      String leadId;
      leadId = bundle.getString("leadId");
      // A key that is present but holds null is rejected the same way as a missing key.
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
    return (String) arguments.get("leadId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only writes the key when it is present, so an empty map yields an empty Bundle.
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
    UnderTheHoodFragmentArgs that = (UnderTheHoodFragmentArgs) object;
    // Two instances differ if only one of them holds the key, even before the values are compared.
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
    // With a null id the result is 31 * 1 + 0 = 31; otherwise 31 plus the string's hash.
    result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UnderTheHoodFragmentArgs{"
        + "leadId=" + getLeadId()
        + "}";
  }

  @SuppressWarnings("unused")
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(UnderTheHoodFragmentArgs original) {
      // Copies the map entries, so later setLeadId calls leave the original instance untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String leadId) {
      // Enforces the non-null contract at run time, since the annotation alone does not.
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    @NonNull
    public UnderTheHoodFragmentArgs build() {
      // The private constructor copies the builder's map, so reusing the builder does not alter
      // built instances.
      UnderTheHoodFragmentArgs result = new UnderTheHoodFragmentArgs(arguments);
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
