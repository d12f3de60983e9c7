/*
 * Hosts the Unity player as its whole content view, forwarding lifecycle, focus, configuration and
 * input to it, passes lifecycle calls to YJSDKManager, and drives background music through
 * PlayBgm. Static methods reach this instance through m_activity, which onCreate sets, so they
 * must not run before onCreate. A timer started in onCreate polls num until it parses clNum, and
 * SceneNum uses clNum to choose which ShowPanduan dialog to show for a scene and with what
 * arguments. The Back key and doExit both lead to doOppoExit, which runs the SDK exit flow and
 * ends the process on confirmation.
 */
package com.minezo.jbxpg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.normenex.tools.DataList;
import com.normenex.tools.DlgGift;
import com.normenex.tools.PayExe;
import com.normenex.tools.PlayBgm;
import com.normenex.tools.ShowExeDHM;
import com.normenex.tools.ShowPanduan;
import com.unity3d.player.UnityPlayer;
import com.dralevia.yjtool.util.tool.ExitGameInterface;
import com.dralevia.yjtool.util.tool.PaySuccessInterface;
import com.dralevia.yjtool.util.tool.YJSDKManager;
import com.minezo.jbxpg.wuan.Cfg;
import com.minezo.jbxpg.wuan.M;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {
	protected UnityPlayer mUnityPlayer;
	static DlgGift giftShow;
	private PlayBgm playMusic;
	private boolean ifFirst = true;

	/**
	 * One dialog holder per scene (main, stage, success, fail), created lazily by SceneNum on
	 * first use and reused afterwards.
	 */
	ShowPanduan showPanduan1 = null;
	ShowPanduan showPanduan2 = null;
	ShowPanduan showPanduan3 = null;
	ShowPanduan showPanduan4 = null;

	@Override
	protected void onDestroy() {
		// Stops the clNum polling if it has not already stopped itself; timer is set by exeTime in
		// onCreate.
		timer.cancel();
		mUnityPlayer.quit();
		YJSDKManager.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		YJSDKManager.getInstance().onPause();
		mUnityPlayer.pause();
		m_activity.playMusic.onStartCommand(PlayBgm.PAUSE_MUSIC);
	}

	@Override
	protected void onStart() {
		super.onStart();
		YJSDKManager.getInstance().onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		YJSDKManager.getInstance().onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		YJSDKManager.getInstance().onNewIntentInvoked(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		YJSDKManager.getInstance().onResume();
		mUnityPlayer.resume();

		// The first onResume comes straight after onCreate, so music is not restarted then. Later
		// resumes resend PLAY_MUSIC after 1000 ms.
		if (ifFirst == true) {
			ifFirst = false;
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					m_activity.playMusic.onStartCommand(PlayBgm.PLAY_MUSIC);
				}
			}, 1000);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events go straight to Unity here; other keys take normal dispatch
		// and reach onKeyDown and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never reaches Unity or the default handling: it opens the exit flow and the method
		// returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			doOppoExit();
		} else {

			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	/* API12 */public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * Written by LogoActivity's timer thread and read by this class's timer thread; volatile makes
	 * each write visible across them.
	 */
	public static volatile String num = "00";
	/**
	 * Stays 0 until a parse succeeds, and SceneNum shows nothing on any scene while it is 0.
	 */
	public static volatile int clNum = 0;
	private Timer timer;

	// 每秒检查 num，取到有效值后把第二位字符解析为 clNum 并停止检查
	private void exeTime() {
		timer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				// Example: num "05" gives substring(1,2) = "5", so clNum is 5. The values "00" and
				// "error" are skipped. A non-digit second character or a string shorter than 2
				// throws, the exception is swallowed, and the next tick retries. The timer stops
				// after a successful parse or when the activity is destroyed.
				if (num.equals("00") || num.equals("error")) {

				} else {
					try {
						Log.e("num", num);
						clNum = Integer.parseInt(num.substring(1, 2));
						timer.cancel();
					} catch (Exception e) {
					}
				}
			}
		};
		timer.schedule(task, 1000, 1000);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, which is why it precedes even super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Set first so static methods and callbacks started below can already reach this instance.
		m_activity = this;

		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		exeTime();
		youtouExe();
		playMusic = new PlayBgm();
		playMusic.BgmInit(m_activity);

		YJSDKManager.getInstance().init(m_activity);

		// 订单查询
		orderQuery();

	}

	private void youtouExe() {
		Cfg _cfg = new Cfg();
		_cfg.mChannelID = "0";
		M.c(m_activity, _cfg);
		M.ism(m_activity);
	}

	public void orderQuery() {
		// Queries 1000 ms after onCreate; only a successful result grants items through
		// orderQueryAward, and failure or cancel are ignored.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				YJSDKManager.getInstance().orderQuery(new PaySuccessInterface() {
					@Override
					public void doPaySuccess(int type) {
						orderQueryAward(type);
					}
					
					@Override
					public void doPayFalse(int type) {
					}
					
					@Override
					public void doPayCancel(int type) {
					}
				});
			}
		}, 1000);
	}

	public void orderQueryAward(int id) {
		// 发放道具
		PayExe.buySuccess(id, m_activity);
	}

	public static void doBuyPro(final String proId) {
	}

	/**
	 * Records the last scene name passed in, even when no dialog is shown for it.
	 */
	public static String strSceneNum = "";

	/**
	 * Example for the main scene: clNum 2 gives idds 5 and bbuy 1, 3 gives 2 and 1, 4 gives 0 and
	 * 2, and 5 or more falls to the defaults 0 and 1; clNum 0 or 1 shows nothing. The stage scene
	 * shows only for 3 (2, 1) or 4 (0, 2), and the success and fail scenes only for 4 (0, 2). A
	 * null tNum throws.
	 */
	public static void SceneNum(String tNum) {
		strSceneNum = tNum;

		if (tNum.equals(DataList.sMAIN)) {

			if (clNum > 1) {
				int idds = 0;
				int bbuy = 1;
				switch (clNum) {
				case 2:
					idds = 5;
					break;
				case 3:
					idds = 2;
					break;
				case 4:
					bbuy = 2;
					break;
				}

				// Both branches call show with the same arguments; the only difference is creating
				// the holder on first use.
				if (m_activity.showPanduan1 == null) {
					m_activity.showPanduan1 = new ShowPanduan();
					m_activity.showPanduan1.show(m_activity, tNum, idds, bbuy);
				} else {
					m_activity.showPanduan1.show(m_activity, tNum, idds, bbuy);
				}
			}
		} else if (tNum.equals(DataList.sSTAGE)) {
			if (clNum == 3)
			{
				if (m_activity.showPanduan2 == null) {
					m_activity.showPanduan2 = new ShowPanduan();
					m_activity.showPanduan2.show(m_activity, tNum, 2, 1);
				} else {
					m_activity.showPanduan2.show(m_activity, tNum, 2, 1);
				}
			} else if (clNum == 4)
			{
				if (m_activity.showPanduan2 == null) {
					m_activity.showPanduan2 = new ShowPanduan();
					m_activity.showPanduan2.show(m_activity, tNum, 0, 2);
				} else {
					m_activity.showPanduan2.show(m_activity, tNum, 0, 2);
				}
			}
		} else if (tNum.equals(DataList.sSUCCESS)) {
			if (clNum == 4)
			{
				if (m_activity.showPanduan3 == null) {
					m_activity.showPanduan3 = new ShowPanduan();
					m_activity.showPanduan3.show(m_activity, tNum, 0, 2);
				} else {
					m_activity.showPanduan3.show(m_activity, tNum, 0, 2);
				}
			}
		} else if (tNum.equals(DataList.sFAIL_GAME)) {
			if (clNum == 4)
			{
				if (m_activity.showPanduan4 == null) {
					m_activity.showPanduan4 = new ShowPanduan();
					m_activity.showPanduan4.show(m_activity, tNum, 0, 2);
				} else {
					m_activity.showPanduan4.show(m_activity, tNum, 0, 2);
				}
			}
		}
	}

	public static MainActivity m_activity = null;

	public static void doExit() {

		// Routes the exit through handler so doOppoExit runs on the thread that created handler,
		// the one that built this activity, whichever thread calls doExit.
		Message msg = new Message();
		msg.what = 0;// 传递一个参数
		m_activity.handler.sendMessage(msg);

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					doOppoExit();
					break;
				}
			}
		}
	};

	/**
	 * On confirm the Unity player quits, music is cleared, the activity finishes and
	 * System.exit(0) ends the process; cancel only prints a line and the game continues.
	 */
	private static void doOppoExit() {
		YJSDKManager.getInstance().exitGame(new ExitGameInterface() {
			@Override
			public void exit() {

				m_activity.mUnityPlayer.quit();
				m_activity.playMusic.bgmClear();
				m_activity.finish();
				System.exit(0);
			}

			@Override
			public void cancel() {
				System.out.println("cancel====");
			}
		});
	}

	public static void ShowDHM() {
		ShowExeDHM.getInstance().Show(m_activity);
	}

	public static void ShowPac10() {
		PayExe.doShow(m_activity, 1, 1);
	}

	public static void ShowPac20() {
		PayExe.doShow(m_activity, 2, 1);
	}

	public static void ShowMsg() {

		Toast.makeText(m_activity, "金条不足", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Holds the last integer passed to Snd.
	 */
	public static int tsnd = 0;

	public static void Snd(String snds) {
		// snds must parse as an integer, or a NumberFormatException propagates. A value of 0 sends
		// PLAY_MUSIC, and anything else sends STOP_MUSIC.
		tsnd = Integer.parseInt(snds);
		if (tsnd == 0) {
			m_activity.playMusic.onStartCommand(PlayBgm.PLAY_MUSIC);
		} else {
			m_activity.playMusic.onStartCommand(PlayBgm.STOP_MUSIC);
		}
	}
}
