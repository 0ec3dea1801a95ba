/*
 * Navigation from the completed leads screen to the web screen. The static factory builds the
 * single action with its required url. The action keeps its arguments in a map and rejects a null
 * url both in the constructor and in setUrl. It copies the map into a Bundle when navigation calls
 * getArguments. equals and hashCode use the url and the action id, so two actions with the same
 * url compare equal.
 */
package com.torvirel.ibbtrade_pro.completed_leads.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvirel.ibbtrade_pro.R;

import java.util.HashMap;

public class CompletedLeadsFragmentDirections {
  /**
   * Private, so the class is used only through its static factory.
   */
  private CompletedLeadsFragmentDirections() {
  }

  @NonNull
  public static ActionCompletedLeadsFragmentToWebFragment actionCompletedLeadsFragmentToWebFragment(
      @NonNull String url) {
    return new ActionCompletedLeadsFragmentToWebFragment(url);
  }

  public static class ActionCompletedLeadsFragmentToWebFragment implements NavDirections {
    /**
     * Maps argument names to values; url is the only key ever stored.
     */
    private final HashMap arguments = new HashMap();

    private ActionCompletedLeadsFragmentToWebFragment(@NonNull String url) {
      // The annotation does not stop a null at run time, so this check throws
      // IllegalArgumentException instead.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    public ActionCompletedLeadsFragmentToWebFragment setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Copies url only when present, and the constructor always puts it.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_completedLeadsFragment_to_webFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCompletedLeadsFragmentToWebFragment that = (ActionCompletedLeadsFragmentToWebFragment) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Compares urls without failing on null; two nulls count as equal.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // Hashes url and then the action id with 31 as the multiplier, the same fields equals
      // compares.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCompletedLeadsFragmentToWebFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }
}
