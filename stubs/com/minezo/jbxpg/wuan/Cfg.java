/*
 * Stand-in for an outside SDK's settings, which the game screen fills in.
 */
package com.minezo.jbxpg.wuan;

public class Cfg {
	public String mChannelID;
}
