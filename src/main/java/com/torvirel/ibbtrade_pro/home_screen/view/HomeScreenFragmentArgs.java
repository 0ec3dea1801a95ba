/*
 * Wraps the home screen's single optional int argument, notificationId, in a map and converts it
 * to and from a Bundle. fromBundle and toBundle both fall back to 0 when the key is missing, so a
 * parsed instance always holds a value. Equality and hashing use only that id. The Builder starts
 * empty or from a copy of an existing instance, and build creates a new instance from its map.
 */
package com.torvirel.ibbtrade_pro.home_screen.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HomeScreenFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; values are boxed Integers that are read back with an int
     * cast.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private HomeScreenFragmentArgs() {
    }

    private HomeScreenFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static HomeScreenFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HomeScreenFragmentArgs __result = new HomeScreenFragmentArgs();
        // Sets the class loader before any read, so the bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(HomeScreenFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("notificationId")) {
            int notificationId;
            notificationId = bundle.getInt("notificationId");
            __result.arguments.put("notificationId", notificationId);
        } else {
            __result.arguments.put("notificationId", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getNotificationId() {
        // The cast unboxes the stored Integer; fromBundle always stores one, but a Builder-built
        // instance has one only if setNotificationId was called.
        return (int) arguments.get("notificationId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("notificationId")) {
            int notificationId = (int) arguments.get("notificationId");
            __result.putInt("notificationId", notificationId);
        } else {
            __result.putInt("notificationId", 0);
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
        HomeScreenFragmentArgs that = (HomeScreenFragmentArgs) object;
        if (arguments.containsKey("notificationId") != that.arguments.containsKey("notificationId")) {
            return false;
        }
        // Instances match when both hold or both lack the key and their ids are equal; for
        // example, id 5 equals id 5 but not the default 0.
        return getNotificationId() == that.getNotificationId();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts at 1 and folds in the id, so id 5 hashes to 31 + 5 = 36.
        result = 31 * result + getNotificationId();
        return result;
    }

    @Override
    public String toString() {
        return "HomeScreenFragmentArgs{" +
                "notificationId=" + getNotificationId() +
                "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(HomeScreenFragmentArgs original) {
            // Copies the original's entries into this builder's own map, so later setters leave
            // the original unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public HomeScreenFragmentArgs build() {
            HomeScreenFragmentArgs result = new HomeScreenFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setNotificationId(int notificationId) {
            this.arguments.put("notificationId", notificationId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getNotificationId() {
            return (int) arguments.get("notificationId");
        }
    }
}
