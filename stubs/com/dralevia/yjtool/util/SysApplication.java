/*
 * Stand-in for the billing and sign-in SDK's list of open activities; it takes the call.
 */
package com.dralevia.yjtool.util;

import android.app.Activity;

public class SysApplication {
	private static final SysApplication instance = new SysApplication();

	public static SysApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
	}
}
