/*
 * Drives the static calls that the Unity game makes into a started MainActivity and checks what
 * each leaves behind in Robolectric's shadows: dialogs, toasts, views and the music player.
 * Payments and messages to the game are read back from the log tags YJSDK and Unity, which
 * YJSDKManager and UnityPlayer write, and private fields are reached by reflection. MainActivity,
 * LogoActivity and the YJSDKManager singleton keep static state, which reset sets back before each
 * test so that no test sees another's values.
 */
package com.minezo.jbxpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralevia.yjtool.util.dhm.AdcsdkManager;
import com.dralevia.yjtool.util.tool.YJSDKManager;
import com.normenex.tools.DataList;
import com.normenex.tools.DlgExit;
import com.normenex.tools.DlgGift;
import com.normenex.tools.ExeStorage;
import com.normenex.tools.PayExe;
import com.normenex.tools.PlayBgm;
import com.normenex.tools.ShowBanhao;
import com.normenex.tools.ShowPanduan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

/**
 * The calls that the Unity game makes into MainActivity, run on a started MainActivity, and the
 * rules that they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

	@Before
	public void reset() {
		// The logo screen's timer copies msg into num every second, so both are set together.
		LogoActivity.msg = MainActivity.num = "00";
		MainActivity.clNum = 0;
		MainActivity.strSceneNum = "";
		MainActivity.tsnd = 0;
		// Until a test sets this to true, YJSDKManager.pay answers every payment with doPayFalse.
		YJSDKManager.getInstance().setPayResult(false);
		// Every media source then reports a 1000 ms length and prepares with no delay, so the
		// MediaPlayer calls behind Snd can run under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Snd("0") must start a looping player and Snd("1") stop it; a second Snd("0") builds a new
	 * MediaPlayer rather than restarting the first.
	 */
	@Test
	public void musicLoopsStopsAndFollowsTheActivity() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity.Snd("0");
		MediaPlayer first = player();
		assertTrue(first.isPlaying() && first.isLooping());
		MainActivity.Snd("1");
		assertFalse(first.isPlaying());
		MainActivity.Snd("0");
		MediaPlayer second = player();
		assertNotSame(first, second);
		assertTrue(second.isPlaying() && second.isLooping());

		// Pausing stops the music, and after resume it plays again only once 1000 ms of looper
		// time have passed: still silent at 999 ms, playing at 1000.
		controller.pause();
		assertFalse(second.isPlaying());
		controller.resume();
		idle(999);
		assertFalse(second.isPlaying());
		idle(1);
		assertTrue(second.isPlaying());
	}

	/**
	 * Buy calls YJSDKManager.pay, which logs "pay type price name" and, while unpaid, answers
	 * doPayFalse, so the failure toast shows; either button dismisses the dialog.
	 */
	@Test
	public void giftPackagesCloseOrPayThroughTheSdk() {
		start();
		MainActivity.ShowPac10();
		Dialog gift = ShadowDialog.getLatestDialog();
		gift.findViewById(R.id.btn_close).performClick();
		assertFalse(gift.isShowing());

		MainActivity.ShowPac10();
		gift = ShadowDialog.getLatestDialog();
		gift.findViewById(R.id.btn_buy).performClick();
		assertFalse(gift.isShowing());
		assertEquals("pay 0 10 超值礼包", lastLog("YJSDK"));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());

		// A successful payment goes to the Unity object of the current scene, here
		// SelectStagePanel for sSTAGE with 8-0 for the type-1 package.
		YJSDKManager.getInstance().setPayResult(true);
		MainActivity.strSceneNum = DataList.sSTAGE;
		MainActivity.ShowPac20();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy).performClick();
		assertEquals("pay 1 20 豪华礼包", lastLog("YJSDK"));
		assertEquals("SelectStagePanel.puchaseCallBack(8-0)", lastLog("Unity"));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A paid order left for orderQuery before start must be handed out within 1000 ms of looper
	 * time; strSceneNum is still empty, and the message goes to TitleManager with 7-0.
	 */
	@Test
	public void paidOrdersAreHandedOutAtStart() {
		YJSDKManager.getInstance().addPaidOrder(0);
		start();
		idle(1000);
		assertEquals("TitleManager.puchaseCallBack(7-0)", lastLog("Unity"));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * awardByADC removes a code as it redeems it, so the second try with the same code fails.
	 */
	@Test
	public void giftCodesAreRedeemedOnce() {
		start();
		AdcsdkManager.getInstane().issueCode("ABCDEF123456");
		AdcsdkManager.getInstane().issueCode("SHORT");
		assertEquals("兑换成功", redeem("ABCDEF123456"));
		assertEquals("TitleManager.puchaseCallBack(7-0)", lastLog("Unity"));
		assertEquals("兑换失败", redeem("ABCDEF123456"));
		// SHORT was issued as well and awardByADC would accept it, so the expected refusal has to
		// come from the game screen's own handling of the code.
		assertEquals("兑换失败", redeem("SHORT"));
	}

	@Test
	public void showMsgToasts() {
		start();
		MainActivity.ShowMsg();
		assertEquals("金条不足", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Only a key-down Back is sent; it must bring up YJSDKManager.exitGame's AlertDialog, built on
	 * the activity that init stored.
	 */
	@Test
	public void backAndDoExitAskTheSdkAndCancelStays() {
		MainActivity main = start();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// idle(0) runs the work the Cancel click queued, so the dismissal is seen; the activity
		// must not be finishing.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());

		MainActivity.doExit();
		idle(0);
		assertNotSame(ask, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/**
	 * The one-element array lets the lambda record the dialog that Yes passes, since a lambda
	 * can't assign a local; the listener must get the DlgExit itself.
	 */
	@Test
	public void exitDialogNoDismissesAndYesCallsTheListener() {
		final Dialog[] called = new Dialog[1];
		DlgExit exit = new DlgExit(start(), dialog -> called[0] = dialog);
		exit.show();
		exit.findViewById(R.id.btn_exit_yes).performClick();
		assertSame(exit, called[0]);
		exit.findViewById(R.id.btn_exit_no).performClick();
		assertFalse(exit.isShowing());
	}

	/**
	 * The banhao ImageView must be the content view's second child, after the UnityPlayer at index
	 * 0, top-aligned and hidden as INVISIBLE rather than GONE.
	 */
	@Test
	public void banhaoIsAddedHiddenAtTheTopAndToggles() {
		MainActivity main = start();
		ShowBanhao banhao = ShowBanhao.getInstance();
		banhao.MainShowInit(main);
		ImageView image = (ImageView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(R.drawable.banhao, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(android.view.Gravity.TOP, ((FrameLayout.LayoutParams) image.getLayoutParams()).gravity);
		assertEquals(View.INVISIBLE, image.getVisibility());
		banhao.BanhaoShow();
		assertEquals(View.VISIBLE, image.getVisibility());
		banhao.BanhaoClose();
		assertEquals(View.INVISIBLE, image.getVisibility());
	}

	/**
	 * At each clNum, a scene must show exactly one dialog when its index is below offering[clNum]
	 * and none otherwise; at clNum 3, sMAIN (0) and sSTAGE (1) offer, while sSUCCESS (2) doesn't,
	 * since 2 < 2 fails.
	 */
	@Test
	public void sceneOffersFollowClNum() {
		MainActivity main = start();
		String[] scenes = { DataList.sMAIN, DataList.sSTAGE, DataList.sSUCCESS, DataList.sFAIL_GAME };
		// For clNum 0 to 4, how many of the scenes above, in that order, offer a gift.
		int[] offering = { 0, 0, 1, 2, 4 };
		for (int clNum = 0; clNum <= 4; clNum++) {
			MainActivity.clNum = clNum;
			for (int scene = 0; scene < scenes.length; scene++) {
				// Clearing the fields keeps an offer made at an earlier clNum from blocking this
				// one, as a ShowPanduan refuses within 30 s of its last offer.
				main.showPanduan1 = main.showPanduan2 = main.showPanduan3 = main.showPanduan4 = null;
				int before = ShadowDialog.getShownDialogs().size();
				MainActivity.SceneNum(scenes[scene]);
				assertEquals(scenes[scene] + " at clNum " + clNum, scene < offering[clNum] ? 1 : 0,
						ShadowDialog.getShownDialogs().size() - before);
				if (scene < offering[clNum]) {
					ImageView buy = ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy);
					assertEquals(clNum == 4 ? R.drawable.btn_lingqu : R.drawable.btn_buy,
							shadowOf(buy.getDrawable()).getCreatedFromResId());
				}
			}
		}
	}

	/**
	 * Each round, one ShowPanduan shows a dialog, refuses 28 s later, and shows again at 30 s;
	 * three rounds add exactly three dialogs.
	 */
	@Test
	public void offersStayThirtySecondsApart() {
		MainActivity main = start();
		MainActivity.clNum = 4;
		ShowPanduan panduan = new ShowPanduan();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		int before = shown.size();
		for (int offer = 1; offer <= 3; offer++) {
			panduan.show(main, DataList.sMAIN, 0, 2);
			assertEquals(before + offer, shown.size());
			idle(28000);
			panduan.show(main, DataList.sMAIN, 0, 2);
			assertEquals(before + offer, shown.size());
			idle(2000);
		}
	}

	/**
	 * Three offers pass on the first day and a fourth is refused; at 04:00 next day, 14 h on, it
	 * is still refused, and at 14:00, 24 h after the first offers, four pass before the next
	 * refusal.
	 */
	@Test
	@Config(instrumentedPackages = "com.normenex.tools") // ExeStorage then reads Robolectric's clock
	public void offersAreLimitedToThreeADayPerScene() {
		MainActivity main = start();
		long day = Duration.ofDays(1).toMillis();
		// The clock starts near 0: go on to 14:00 local time, a time that the 12-hour clock gets wrong.
		idle(((Duration.ofHours(14).toMillis() - TimeZone.getDefault().getOffset(0)) % day + day) % day);
		for (int offer = 0; offer < 3; offer++) {
			assertTrue(offered(main));
		}
		assertFalse(offered(main));
		idle(Duration.ofHours(14).toMillis());
		assertFalse(offered(main));
		idle(Duration.ofHours(10).toMillis());
		for (int offer = 0; offer < 4; offer++) {
			assertTrue(offered(main));
		}
		assertFalse(offered(main));
	}

	@Test
	public void purchasesGoToTheSceneObject() {
		MainActivity main = start();
		// Each row holds a scene, the pay type and the expected message: the object follows the
		// scene, type 0 gives 7 and type 1 gives 8, and sSUCCESS ends in 1 where the others end in
		// 0.
		String[][] cases = { { DataList.sMAIN, "1", "TitleManager.puchaseCallBack(8-0)" },
				{ DataList.sSTAGE, "0", "SelectStagePanel.puchaseCallBack(7-0)" },
				{ DataList.sSUCCESS, "0", "GameManager.puchaseCallBack(7-1)" },
				{ DataList.sFAIL_GAME, "0", "GameManager.puchaseCallBack(7-0)" } };
		for (String[] c : cases) {
			MainActivity.strSceneNum = c[0];
			PayExe.buySuccess(Integer.parseInt(c[1]), main);
			assertEquals(c[2], lastLog("Unity"));
		}
	}

	@Test
	public void giftImagesFollowClNumPackageAndBuyType() {
		MainActivity main = start();
		// clNum, package, buy type; then the background, the buy button, zf_num and zf_num1 (0: hidden).
		int[][] cases = {
				{ 1, 1, 1, R.drawable.bg_gift10, R.drawable.btn_buy, 0, R.drawable.zf_10_1 },
				{ 1, 2, 2, R.drawable.bg_gift20, R.drawable.btn_lingqu, 0, R.drawable.zf_20_1 },
				{ 2, 1, 2, R.drawable.bg_gift10, R.drawable.btn_lingqu, R.drawable.zf_10_2, 0 },
				{ 3, 2, 1, R.drawable.bg_gift20, R.drawable.btn_buy, R.drawable.zf_20_1, 0 } };
		int[] views = { R.id.bg_gift, R.id.btn_buy, R.id.zf_num, R.id.zf_num1 };
		// For example, clNum 2 with package 1 and buy type 2 gives bg_gift10, btn_lingqu and
		// zf_10_2 in zf_num, with zf_num1 hidden.
		for (int[] c : cases) {
			MainActivity.clNum = c[0];
			DlgGift gift = new DlgGift(main, c[1], c[2], null);
			gift.show();
			for (int v = 0; v < views.length; v++) {
				ImageView view = gift.findViewById(views[v]);
				// A view that isn't VISIBLE counts as 0, which is how the table marks a hidden
				// image.
				assertEquals(c[3 + v], view.getVisibility() == View.VISIBLE
						? shadowOf(view.getDrawable()).getCreatedFromResId() : 0);
			}
		}
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * If nothing was logged under the tag, get(-1) throws and the test fails.
	 */
	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	/**
	 * A new ExeStorage on each call, so the limit the test observes can't rest on one instance's
	 * own fields.
	 */
	private static boolean offered(MainActivity main) {
		ExeStorage storage = new ExeStorage();
		storage.init(main, DataList.sMAIN);
		return storage.getDayCha(DataList.sMAIN);
	}

	/**
	 * The cast needs the view given to the dialog to be the EditText itself; idle(0) runs what the
	 * click queued before the toast is read.
	 */
	private static String redeem(String code) {
		MainActivity.ShowDHM();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		return ShadowToast.getTextOfLatestToast().toString();
	}

	/**
	 * Goes through the static m_activity, so it reads the player of whichever MainActivity last
	 * set that field.
	 */
	private static MediaPlayer player() throws Exception {
		return (MediaPlayer) field(PlayBgm.class, "mediaPlayer", field(MainActivity.class, "playMusic", MainActivity.m_activity));
	}

	/**
	 * getDeclaredField finds only fields declared on type itself, not inherited ones.
	 */
	private static Object field(Class<?> type, String name, Object owner) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
