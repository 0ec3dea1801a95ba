/*
 * Holds the navigation argument leadId for the under-body screen and reads it from, or writes it
 * to, a Bundle under the "leadId" key. Every path that stores a new value rejects null with an
 * IllegalArgumentException, and fromBundle also rejects a bundle without the key. The Builder
 * keeps its own map, and build copies it into new args, so later setLeadId calls on the Builder do
 * not change args already built.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.under_body.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UnderTheBodyFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the shown code only ever stores "leadId" in it.
   */
  private final HashMap arguments = new HashMap();

  private UnderTheBodyFragmentArgs() {
  }

  private UnderTheBodyFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static UnderTheBodyFragmentArgs fromBundle(Bundle bundle) {
    UnderTheBodyFragmentArgs __result = new UnderTheBodyFragmentArgs();
    // The class loader is set before any value is read from the bundle.
    bundle.setClassLoader(UnderTheBodyFragmentArgs.class.getClassLoader());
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
  public String getLeadId() {
    return (String) arguments.get("leadId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // leadId is written only if present; args made by fromBundle or by the Builder(String) path
    // always have it.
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
    UnderTheBodyFragmentArgs that = (UnderTheBodyFragmentArgs) object;
    // Two args are equal only when both hold or both lack leadId and the values match. A missing
    // key and a null value both read as null through getLeadId, so this presence check keeps them
    // apart.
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
    // Consistent with equals on the value: for leadId "A" (hash 65) the result is 31 * 1 + 65 =
    // 96.
    result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UnderTheBodyFragmentArgs{"
        + "leadId=" + getLeadId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of existing args, so they can be changed without touching the original.
     */
    public Builder(UnderTheBodyFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    public UnderTheBodyFragmentArgs build() {
      UnderTheBodyFragmentArgs result = new UnderTheBodyFragmentArgs(arguments);
      return result;
    }

    public Builder setLeadId(String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
      return this;
    }

    public String getLeadId() {
      return (String) arguments.get("leadId");
    }
  }
}
