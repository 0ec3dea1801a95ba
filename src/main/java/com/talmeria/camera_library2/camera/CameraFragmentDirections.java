/*
 * Builds the navigation action from the camera screen to the gallery: the static factory wraps a
 * required root directory, and the action hands it to the navigation library as a Bundle together
 * with its action id.
 */
package com.talmeria.camera_library2.camera;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talmeria.camera_library2.R;

import java.util.HashMap;

public class CameraFragmentDirections {
  private CameraFragmentDirections() {
  }

  @NonNull
  public static ActionCameraToGallery actionCameraToGallery(@NonNull String rootDirectory) {
    return new ActionCameraToGallery(rootDirectory);
  }

  public static class ActionCameraToGallery implements NavDirections {
    /**
     * Raw map keyed by argument name; only "root_directory" is ever put, and the constructor makes
     * sure it is present and non-null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCameraToGallery(@NonNull String rootDirectory) {
      if (rootDirectory == null) {
        throw new IllegalArgumentException("Argument \"root_directory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("root_directory", rootDirectory);
    }

    @NonNull
    public String getRootDirectory() {
      return (String) arguments.get("root_directory");
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes to the returned one do not touch the
      // stored argument.
      Bundle __result = new Bundle();
      if (arguments.containsKey("root_directory")) {
        String rootDirectory = (String) arguments.get("root_directory");
        __result.putString("root_directory", rootDirectory);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_camera_to_gallery;
    }
  }
}
