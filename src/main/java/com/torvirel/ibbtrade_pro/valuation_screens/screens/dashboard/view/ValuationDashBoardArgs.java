/*
 * Carries the single required string argument leadId into the valuation dashboard destination by
 * converting between a Bundle and a value object backed by a map. fromBundle reads incoming
 * arguments and rejects a missing or null leadId, and toBundle writes the value back under the
 * same key. Builder either copies an existing instance or starts from a non-null leadId, and build
 * produces a new instance from the builder's own map. Equality and hashing depend only on the
 * leadId value.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.dashboard.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ValuationDashBoardArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the only key ever put is "leadId".
   */
  private final HashMap arguments = new HashMap();

  private ValuationDashBoardArgs() {
  }

  private ValuationDashBoardArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ValuationDashBoardArgs fromBundle(@NonNull Bundle bundle) {
    ValuationDashBoardArgs __result = new ValuationDashBoardArgs();
    // The class loader is set before any read, so any unparcelling the bundle does uses this
    // class's loader.
    bundle.setClassLoader(ValuationDashBoardArgs.class.getClassLoader());
    // A missing key and a present-but-null value both throw, so every instance returned here holds
    // a non-null leadId.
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
    // The key is written only when the map holds it, so an empty map yields an empty Bundle
    // instead of one with a null entry.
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
    ValuationDashBoardArgs that = (ValuationDashBoardArgs) object;
    // Key presence is compared before the value, so an absent key and a stored null are not
    // treated as equal here.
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
    // Example: leadId "A" has hashCode 65, so result is 31 * 1 + 65 = 96; a null leadId gives 31.
    result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ValuationDashBoardArgs{"
        + "leadId=" + getLeadId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ValuationDashBoardArgs original) {
      // Entries are copied, so later setLeadId calls on the builder do not change the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    @NonNull
    public ValuationDashBoardArgs build() {
      // The private constructor copies this map with putAll, so later builder calls do not alter
      // an instance that was already built.
      ValuationDashBoardArgs result = new ValuationDashBoardArgs(arguments);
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
