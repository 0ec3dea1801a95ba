/*
 * Describes the single navigation action back to the home screen, carrying an optional int
 * notificationId. actionBacktoHomeScreen creates it empty, setNotificationId fills it, and
 * getArguments turns it into the Bundle that navigation reads together with getActionId.
 */
package com.torvirel.ibbtrade_pro;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class NavigationDirections {
	private NavigationDirections() {
	}

	public static ActionBacktoHomeScreen actionBacktoHomeScreen() {
		return new ActionBacktoHomeScreen();
	}

	public static class ActionBacktoHomeScreen implements NavDirections {
		/**
		 * Holds notificationId only after setNotificationId; equals uses the key's absence to tell
		 * it apart from an explicit 0.
		 */
		private final HashMap arguments = new HashMap();

		private ActionBacktoHomeScreen() {
		}

		public ActionBacktoHomeScreen setNotificationId(int notificationId) {
			this.arguments.put("notificationId", notificationId);
			return this;
		}

		@SuppressWarnings("unchecked")
		@Override
		public Bundle getArguments() {
			Bundle __result = new Bundle();
			if (arguments.containsKey("notificationId")) {
				int notificationId = (Integer) arguments.get("notificationId");
				__result.putInt("notificationId", notificationId);
			} else {
				// The 0 written here is only for the Bundle; the field is not set, so
				// getNotificationId() returns the same default when it was never given.
				__result.putInt("notificationId", 0);
			}
			return __result;
		}

		@SuppressWarnings("unchecked")
		public int getNotificationId() {
			// A missing value yields the default 0; equals, hashCode and toString
			// all call this.
			Object notificationId = arguments.get("notificationId");
			return notificationId == null ? 0 : (Integer) notificationId;
		}

		@Override
		public int getActionId() {
			return R.id.action_backto_homeScreen;
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionBacktoHomeScreen that = (ActionBacktoHomeScreen) object;
			// An action given setNotificationId(0) and one without it are unequal even though
			// their hashCodes match, since both read 0 through getNotificationId.
			if (arguments.containsKey("notificationId") != that.arguments.containsKey("notificationId")) {
				return false;
			}
			if (getNotificationId() != that.getNotificationId()) {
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
			// With no notificationId the result is 31 * (31 + 0) + actionId, which is 961 +
			// actionId.
			result = 31 * result + getNotificationId();
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ActionBacktoHomeScreen(actionId=" + getActionId() + "){"
					+ "notificationId=" + getNotificationId()
					+ "}";
		}
	}
}
