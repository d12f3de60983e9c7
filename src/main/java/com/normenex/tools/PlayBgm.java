package com.normenex.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.minezo.jbxpg.MainActivity;
import com.minezo.jbxpg.R;

public class PlayBgm extends Service {
	public static final int PLAY_MUSIC = 1;
	public static final int PAUSE_MUSIC = 2;
	public static final int STOP_MUSIC = 3;

	private MediaPlayer mediaPlayer;

	private boolean isStop = false;

	@SuppressLint("NewApi")
	public void BgmInit(Activity activity) {
		mediaPlayer = MediaPlayer.create(activity, R.raw.bgm);
	}

	/**
	 * Plays only when tsnd is 0. A stopped MediaPlayer cannot start again without preparing, so
	 * after STOP it is released and a new one is created from the resource.
	 */
	public void onStartCommand(int command) {
		switch (command) {
		case PLAY_MUSIC:// 播放音乐
			if (MainActivity.tsnd == 0) {
				if (isStop) {
					mediaPlayer.release();
					mediaPlayer = MediaPlayer.create(MainActivity.m_activity,
							R.raw.bgm);
					mediaPlayer.start();
					mediaPlayer.setLooping(true);
					isStop = false;
				} else if (!isStop && mediaPlayer != null) {
					mediaPlayer.start();
					mediaPlayer.setLooping(true);
				}
			}
			break;
		case PAUSE_MUSIC:// 暂停音乐
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
			break;
		case STOP_MUSIC:// 停止音乐
			// Stop counts only while playing, so stopping a paused player leaves isStop false.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				isStop = true;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Needs the player created by BgmInit or a play command first.
	 */
	public void bgmClear() {
		mediaPlayer.release();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
