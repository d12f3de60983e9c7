/*
 * Stand-in for the billing and sign-in SDK's settings: this build has no sign-in.
 */
package com.dralevia.yjtool.util;

public class ConfigData {
	public static boolean noLogin = true;
}
