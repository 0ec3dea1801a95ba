/*
 * Builds the navigation actions that leave the valuation dashboard, each packing a lead identifier
 * into a Bundle and pairing it with a fixed action resource id. The static factory methods are the
 * entry points. Each returns a new action object whose constructor rejects a null leadId and
 * stores it in a private map, and getArguments later copies that map into a fresh Bundle for the
 * navigation component. Six action classes store the value under "leadId", while the
 * exterior-screen action stores it under "lead_id", so its destination has to read that key. The
 * home-screen action is delegated to NavigationDirections and takes no arguments.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.dashboard.view;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torvirel.ibbtrade_pro.NavigationDirections;
import com.torvirel.ibbtrade_pro.R;

import java.util.HashMap;

/**
 * Only static factories live here, and the private constructor keeps the class from being
 * instantiated.
 */
public class ValuationDashBoardDirections {
  private ValuationDashBoardDirections() {
  }

  @NonNull
  public static NavigationDirections.ActionBacktoHomeScreen actionBacktoHomeScreen() {
    // Delegates to NavigationDirections without passing a lead id, so the returned type belongs to
    // that class and not to any nested class below.
    return NavigationDirections.actionBacktoHomeScreen();
  }

  /**
   * Each factory passes leadId straight to a private constructor, so a null value throws
   * IllegalArgumentException at this call instead of later, when navigation happens.
   */
  @NonNull
  public static ActionValuationDashBoardToExteriorScreen actionValuationDashBoardToExteriorScreen(
      @NonNull String leadId) {
    return new ActionValuationDashBoardToExteriorScreen(leadId);
  }

  @NonNull
  public static ActionValuationDashBoardToVehicleFeatures actionValuationDashBoardToVehicleFeatures(
      @NonNull String leadId) {
    return new ActionValuationDashBoardToVehicleFeatures(leadId);
  }

  @NonNull
  public static ActionValuationDashBoardToUnderBody actionValuationDashBoardToUnderBody(
      @NonNull String leadId) {
    return new ActionValuationDashBoardToUnderBody(leadId);
  }

  @NonNull
  public static ActionValuationDashBoardToInteriro actionValuationDashBoardToInteriro(
      @NonNull String leadId) {
    return new ActionValuationDashBoardToInteriro(leadId);
  }

  @NonNull
  public static ActionValuationDashBoardToUnderHood actionValuationDashBoardToUnderHood(
      @NonNull String leadId) {
    return new ActionValuationDashBoardToUnderHood(leadId);
  }

  @NonNull
  public static ActionValuationDashBoardToDocuments actionValuationDashBoardToDocuments(
      @NonNull String leadId) {
    return new ActionValuationDashBoardToDocuments(leadId);
  }

  @NonNull
  public static ActionValuationDashBoardToTestdrive actionValuationDashBoardToTestdrive(
      @NonNull String leadId) {
    return new ActionValuationDashBoardToTestdrive(leadId);
  }

  /**
   * Action to the test drive destination. It can be changed through setLeadId, and hashCode
   * depends on leadId, so an instance used as a hash key should not be changed after insertion.
   */
  public static class ActionValuationDashBoardToTestdrive implements NavDirections {
    /**
     * Raw map keyed by argument name, filled only by the constructor and setLeadId.
     */
    private final HashMap arguments = new HashMap();

    private ActionValuationDashBoardToTestdrive(@NonNull String leadId) {
      // @NonNull is only an annotation, so this runtime check is what keeps a null out of the map
      // and out of the Bundle.
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    @NonNull
    public ActionValuationDashBoardToTestdrive setLeadId(@NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the single entry and returns this, so setter calls can be chained onto the
      // factory result.
      this.arguments.put("leadId", leadId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes to a returned Bundle do not reach this
      // action's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("leadId")) {
        String leadId = (String) arguments.get("leadId");
        __result.putString("leadId", leadId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Constant resource id of this action in the navigation graph; it is the same for every
      // instance of this class.
      return R.id.action_valuationDashBoard_to_testdrive;
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionValuationDashBoardToTestdrive that = (ActionValuationDashBoardToTestdrive) object;
      // Both constructor and setter always put the key, so two instances normally pass this check
      // and differ only by value.
      if (arguments.containsKey("leadId") != that.arguments.containsKey("leadId")) {
        return false;
      }
      if (getLeadId() != null ? !getLeadId().equals(that.getLeadId()) : that.getLeadId() != null) {
        return false;
      }
      // Both sides are the same class by this point and getActionId returns a constant, so this
      // check never rejects.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: leadId "A" has hashCode 65, so result is 31 * 1 + 65 = 96, and the next line
      // gives 31 * 96 + actionId = 2976 + actionId.
      result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The numeric action id is printed, not its resource name, followed by the current leadId or
      // null.
      return "ActionValuationDashBoardToTestdrive(actionId=" + getActionId() + "){"
          + "leadId=" + getLeadId()
          + "}";
    }
  }

  /**
   * Action to the documents destination. It follows the same null rules, Bundle layout and
   * equality as the test drive action, but returns the documents action id.
   */
  public static class ActionValuationDashBoardToDocuments implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionValuationDashBoardToDocuments( @NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      // Stored under "leadId", the same key that getArguments reads when it builds the Bundle.
      this.arguments.put("leadId", leadId);
    }

    @NonNull
    public ActionValuationDashBoardToDocuments setLeadId(@NonNull String leadId) {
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("leadId")) {
        String leadId = (String) arguments.get("leadId");
        __result.putString("leadId", leadId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Only this id separates a documents action from the other actions, because the key and
      // value type are shared.
      return R.id.action_valuationDashBoard_to_documents;
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionValuationDashBoardToDocuments that = (ActionValuationDashBoardToDocuments) object;
      if (arguments.containsKey("leadId") != that.arguments.containsKey("leadId")) {
        return false;
      }
      // Values are compared with String.equals, so two separately created actions for the same
      // lead are equal.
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
      // The leadId term is 0 when the value is null, so the hash never throws on a missing entry.
      result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionValuationDashBoardToDocuments(actionId=" + getActionId() + "){"
          + "leadId=" + getLeadId()
          + "}";
    }
  }

  /**
   * Action to the under hood destination. It has the same structure and checks as the other
   * leadId-keyed actions and differs only in its action id.
   */
  public static class ActionValuationDashBoardToUnderHood implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionValuationDashBoardToUnderHood( @NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    @NonNull
    public ActionValuationDashBoardToUnderHood setLeadId(@NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      // A second call replaces the earlier value; the map never holds more than one entry.
      this.arguments.put("leadId", leadId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("leadId")) {
        String leadId = (String) arguments.get("leadId");
        __result.putString("leadId", leadId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This id is folded into both equals and hashCode, which keeps actions of different targets
      // distinct when they sit in one hash-based collection.
      return R.id.action_valuationDashBoard_to_underHood;
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionValuationDashBoardToUnderHood that = (ActionValuationDashBoardToUnderHood) object;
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
      result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionValuationDashBoardToUnderHood(actionId=" + getActionId() + "){"
          + "leadId=" + getLeadId()
          + "}";
    }
  }

  /**
   * Action to the interiro destination, keyed by "leadId" like the other actions except the
   * exterior-screen action.
   */
  public static class ActionValuationDashBoardToInteriro implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionValuationDashBoardToInteriro( @NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    @NonNull
    public ActionValuationDashBoardToInteriro setLeadId(@NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      // Returning this lets a caller change the lead after the factory call without building a new
      // action.
      this.arguments.put("leadId", leadId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("leadId")) {
        String leadId = (String) arguments.get("leadId");
        // putString stores the value as a String, so the receiving side reads it back with
        // getString under "leadId".
        __result.putString("leadId", leadId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The resource id is read on each call from R; no copy is kept in the instance.
      return R.id.action_valuationDashBoard_to_interiro;
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionValuationDashBoardToInteriro that = (ActionValuationDashBoardToInteriro) object;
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
      result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionValuationDashBoardToInteriro(actionId=" + getActionId() + "){"
          + "leadId=" + getLeadId()
          + "}";
    }
  }

  /**
   * Action to the under body destination, with the same argument handling and equality as the test
   * drive action.
   */
  public static class ActionValuationDashBoardToUnderBody implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionValuationDashBoardToUnderBody( @NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    @NonNull
    public ActionValuationDashBoardToUnderBody setLeadId(@NonNull String leadId) {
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("leadId")) {
        String leadId = (String) arguments.get("leadId");
        // Because the constructor always stores the key, the containsKey guard always passes for
        // instances made by the factory.
        __result.putString("leadId", leadId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Action id used by the navigation component to find the under body route in the graph.
      return R.id.action_valuationDashBoard_to_underBody;
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionValuationDashBoardToUnderBody that = (ActionValuationDashBoardToUnderBody) object;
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
      // Same hash recipe as the other actions: leadId hash first, then the action id, each step
      // multiplied by 31.
      result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionValuationDashBoardToUnderBody(actionId=" + getActionId() + "){"
          + "leadId=" + getLeadId()
          + "}";
    }
  }

  /**
   * Action to the vehicle features destination; its constructor, setter and Bundle conversion
   * match the under body action.
   */
  public static class ActionValuationDashBoardToVehicleFeatures implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionValuationDashBoardToVehicleFeatures( @NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("leadId", leadId);
    }

    @NonNull
    public ActionValuationDashBoardToVehicleFeatures setLeadId(@NonNull String leadId) {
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("leadId")) {
        String leadId = (String) arguments.get("leadId");
        // Bundle key and map key are the same string, so getLeadId and getArguments always report
        // the same value.
        __result.putString("leadId", leadId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource id for the vehicle features route in the navigation graph.
      return R.id.action_valuationDashBoard_to_vehicleFeatures;
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      // The cast is safe only because getClass was compared just above.
      ActionValuationDashBoardToVehicleFeatures that = (ActionValuationDashBoardToVehicleFeatures) object;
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
      result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionValuationDashBoardToVehicleFeatures(actionId=" + getActionId() + "){"
          + "leadId=" + getLeadId()
          + "}";
    }
  }

  /**
   * Action to the exterior screen. Unlike the other six, it keeps the value under "lead_id" in its
   * map, its Bundle and its error messages, although its Java accessors are still named for
   * leadId.
   */
  public static class ActionValuationDashBoardToExteriorScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionValuationDashBoardToExteriorScreen( @NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"lead_id\" is marked as non-null but was passed a null value.");
      }
      // The map key is "lead_id", so a destination that reads "leadId" from this Bundle would find
      // nothing.
      this.arguments.put("lead_id", leadId);
    }

    @NonNull
    public ActionValuationDashBoardToExteriorScreen setLeadId(@NonNull String leadId) {
      if (leadId == null) {
        throw new IllegalArgumentException("Argument \"lead_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lead_id", leadId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("lead_id")) {
        String leadId = (String) arguments.get("lead_id");
        // The Bundle key matches the map key "lead_id", so the receiving screen has to read that
        // exact name.
        __result.putString("lead_id", leadId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_valuationDashBoard_to_exteriorScreen;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLeadId() {
      // Reads "lead_id"; reading "leadId" here would always return null.
      return (String) arguments.get("lead_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionValuationDashBoardToExteriorScreen that = (ActionValuationDashBoardToExteriorScreen) object;
      // Key presence is checked under "lead_id", consistent with the constructor and the setter.
      if (arguments.containsKey("lead_id") != that.arguments.containsKey("lead_id")) {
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
      result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The printed label says leadId even though the stored key is "lead_id".
      return "ActionValuationDashBoardToExteriorScreen(actionId=" + getActionId() + "){"
          + "leadId=" + getLeadId()
          + "}";
    }
  }
}
