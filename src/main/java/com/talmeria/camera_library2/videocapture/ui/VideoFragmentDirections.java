/*
 * Builds the navigation action from the video screen to the permissions screen.
 * actionVideoToPermissions returns a new ActionVideoToPermissions whose screen name is optional.
 * getArguments writes that name, or "video" if none was set, under the same "screen_name" key that
 * PermissionsFragmentArgs.fromBundle reads. getActionId supplies the resource id, and equals and
 * hashCode cover both the name and the id.
 */
package com.talmeria.camera_library2.videocapture.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.talmeria.camera_library2.R;

import java.util.HashMap;

public class VideoFragmentDirections {
  private VideoFragmentDirections() {
  }

  public static ActionVideoToPermissions actionVideoToPermissions() {
    return new ActionVideoToPermissions();
  }

  public static class ActionVideoToPermissions implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionVideoToPermissions() {
    }

    /**
     * Rejects null and returns this, so calls can chain onto actionVideoToPermissions().
     */
    public ActionVideoToPermissions setScreenName(String screenName) {
      if (screenName == null) {
        throw new IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screen_name", screenName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("screen_name")) {
        String screenName = (String) arguments.get("screen_name");
        __result.putString("screen_name", screenName);
      } else {
        // The key is always written, so a bundle from this action never falls back to the "audio"
        // default that PermissionsFragmentArgs applies.
        __result.putString("screen_name", "video");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_video_to_permissions;
    }

    public String getScreenName() {
      return (String) arguments.get("screen_name");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionVideoToPermissions that = (ActionVideoToPermissions) object;
      if (arguments.containsKey("screen_name") != that.arguments.containsKey("screen_name")) {
        return false;
      }
      if (getScreenName() != null ? !getScreenName().equals(that.getScreenName()) : that.getScreenName() != null) {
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
      result = 31 * result + (getScreenName() != null ? getScreenName().hashCode() : 0);
      // The name's hash is folded in before the action id; with no name this gives 31 * (31 * 1 +
      // 0) + id = 961 + id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVideoToPermissions(actionId=" + getActionId() + "){"
          + "screenName=" + getScreenName()
          + "}";
    }
  }
}
