/*
 * Stand-in for an outside SDK that the game screen starts; it is not rebuilt here and takes the
 * calls.
 */
package com.minezo.jbxpg.wuan;

import android.app.Activity;

public class M {
	public static void c(Activity activity, Cfg cfg) {
	}

	public static void ism(Activity activity) {
	}
}
