/*
 * Holds one navigation argument, a non-null leadId String, and moves it to and from a Bundle.
 * Instances come from fromBundle or Builder.build, and both reject a null leadId; equals, hashCode
 * and toString all read it through getLeadId.
 */
package com.torvirel.ibbtrade_pro;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NavigationArgs implements NavArgs {
	/**
	 * Raw map keyed by argument name, where "leadId" is the only key ever put.
	 */
	private final HashMap arguments = new HashMap();

	private NavigationArgs() {
	}

	private NavigationArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	public static NavigationArgs fromBundle(Bundle bundle) {
		NavigationArgs __result = new NavigationArgs();
		// The class loader is set before reading so the Bundle can unparcel its contents with this
		// app's classes.
		bundle.setClassLoader(NavigationArgs.class.getClassLoader());
		// A missing key and a key mapped to null both throw, so a returned instance always holds a
		// leadId.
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

	public String getLeadId() {
		return (String) arguments.get("leadId");
	}

	@SuppressWarnings("unchecked")
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		// Only a present key is written, and every instance made by fromBundle or Builder has it.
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
		NavigationArgs that = (NavigationArgs) object;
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
		// With leadId "A", whose hashCode is 65, the result is 31 + 65 = 96.
		result = 31 * result + (getLeadId() != null ? getLeadId().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "NavigationArgs{"
				+ "leadId=" + getLeadId()
				+ "}";
	}

	public static class Builder {
		private final HashMap arguments = new HashMap();

		/**
		 * Copies the map, so later setLeadId calls leave original unchanged.
		 */
		public Builder(NavigationArgs original) {
			this.arguments.putAll(original.arguments);
		}

		public Builder(String leadId) {
			if (leadId == null) {
				throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("leadId", leadId);
		}

		/**
		 * The constructor copies the map again, so one Builder can produce several independent
		 * instances.
		 */
		public NavigationArgs build() {
			NavigationArgs result = new NavigationArgs(arguments);
			return result;
		}

		public Builder setLeadId(String leadId) {
			if (leadId == null) {
				throw new IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("leadId", leadId);
			return this;
		}

		@SuppressWarnings("unchecked")
		public String getLeadId() {
			return (String) arguments.get("leadId");
		}
	}
}
