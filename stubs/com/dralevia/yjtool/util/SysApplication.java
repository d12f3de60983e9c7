/*
 * Stand-in for the billing and sign-in SDK's list of open activities.
 */
package com.dralevia.yjtool.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SysApplication {
	private static final SysApplication instance = new SysApplication();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static SysApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
