/*
 * Gives the one navigation action out of the permissions screen, to audio, with no arguments, as a
 * NavDirections built from its resource id.
 */
package com.talmeria.camera_library2.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talmeria.camera_library2.R;

public class PermissionsFragmentDirections {
  private PermissionsFragmentDirections() {
  }

  public static NavDirections actionPermissionsToAudio() {
    return new ActionOnlyNavDirections(R.id.action_permissions_to_audio);
  }
}
