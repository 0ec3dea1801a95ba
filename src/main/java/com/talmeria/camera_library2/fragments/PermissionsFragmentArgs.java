/*
 * Holds the permissions screen's navigation arguments: a single string under "screen_name", kept
 * in a raw map. fromBundle reads the map from a Bundle, toBundle writes it back, and the nested
 * Builder creates or copies it. When the key is absent, fromBundle stores "audio" and toBundle
 * writes "audio". A key that is present but holds a null value is rejected with
 * IllegalArgumentException.
 */
package com.talmeria.camera_library2.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * To pass arguments around the Fragments when we are using Navigation Component.
 * Using Safe Args makes the type safe.
 */
public class PermissionsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PermissionsFragmentArgs() {
  }

  private PermissionsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  public static PermissionsFragmentArgs fromBundle(Bundle bundle) {
    PermissionsFragmentArgs __result = new PermissionsFragmentArgs();
    // Sets the loader the Bundle uses when unparcelling its contents, before any key is read.
    bundle.setClassLoader(PermissionsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("screen_name")) {
      String screenName;
      screenName = bundle.getString("screen_name");
      if (screenName == null) {
        throw new IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("screen_name", screenName);
    } else {
      // A missing key becomes "audio", so any instance made by fromBundle always holds the key.
      __result.arguments.put("screen_name", "audio");
    }
    return __result;
  }

  public String getScreenName() {
    return (String) arguments.get("screen_name");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("screen_name")) {
      String screenName = (String) arguments.get("screen_name");
      __result.putString("screen_name", screenName);
    } else {
      __result.putString("screen_name", "audio");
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
    PermissionsFragmentArgs that = (PermissionsFragmentArgs) object;
    // Key presence is compared first, so an instance from an empty Builder never equals one from
    // fromBundle.
    if (arguments.containsKey("screen_name") != that.arguments.containsKey("screen_name")) {
      return false;
    }
    if (getScreenName() != null ? !getScreenName().equals(that.getScreenName()) : that.getScreenName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the screen name feeds the hash, which matches equals; a null name gives 31 * 1 + 0 =
    // 31.
    result = 31 * result + (getScreenName() != null ? getScreenName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PermissionsFragmentArgs{"
        + "screenName=" + getScreenName()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so later setScreenName calls on this builder leave the
     * original untouched.
     */
    public Builder(PermissionsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    /**
     * The private constructor copies this map, so changing the builder afterwards does not reach
     * the built instance.
     */
    public PermissionsFragmentArgs build() {
      PermissionsFragmentArgs result = new PermissionsFragmentArgs(arguments);
      return result;
    }

    public Builder setScreenName(String screenName) {
      if (screenName == null) {
        throw new IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screen_name", screenName);
      return this;
    }

    public String getScreenName() {
      return (String) arguments.get("screen_name");
    }
  }
}
