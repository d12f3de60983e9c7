/*
 * Stand-in for the Unity engine's player view, which is not rebuilt here. It is a plain, focusable
 * view that takes the calls MainActivity makes; UnitySendMessage writes what the game would receive
 * to android.util.Log under the tag "Unity".
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	public UnityPlayer(Context context) {
		super(context);
		setFocusable(true);
	}

	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + "." + method + "(" + message + ")");
	}

	/**
	 * quit, pause and resume do nothing in this stub, whereas Unity's own player stops, pauses and
	 * resumes the engine.
	 */
	public void quit() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void configurationChanged(Configuration newConfig) {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}

	/**
	 * Takes a key or touch event; the game handles each one it is given.
	 */
	public boolean injectEvent(InputEvent event) {
		return true;
	}
}
