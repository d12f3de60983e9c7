/*
 * Stand-in for the billing and sign-in SDK, which is not rebuilt here. Each call is written to
 * android.util.Log under the tag "YJSDK". pay answers unpaid unless a test's own call to
 * setPayResult says otherwise; orderQuery reports the paid orders that a test's own call to
 * addPaidOrder left for it, once each; exitGame asks with a plain dialog.
 */
package com.dralevia.yjtool.util.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class YJSDKManager {
	private static final YJSDKManager instance = new YJSDKManager();
	private Activity activity;
	private boolean paid = false;
	private final List<Integer> paidOrders = new ArrayList<Integer>();

	public static YJSDKManager getInstance() {
		return instance;
	}

	/** For tests only: whether the next payments are paid. */
	public void setPayResult(boolean paid) {
		this.paid = paid;
	}

	/** For tests only: a paid order that orderQuery reports once. */
	public void addPaidOrder(int type) {
		paidOrders.add(type);
	}

	public void init(Activity activity) {
		this.activity = activity;
		Log.d("YJSDK", "init");
	}

	public void connect(Activity activity) {
		Log.d("YJSDK", "connect");
	}

	public void onStart() {
		Log.d("YJSDK", "onStart");
	}

	public void onResume() {
		Log.d("YJSDK", "onResume");
	}

	public void onPause() {
		Log.d("YJSDK", "onPause");
	}

	public void onStop() {
		Log.d("YJSDK", "onStop");
	}

	public void onDestroy() {
		Log.d("YJSDK", "onDestroy");
	}

	public void onNewIntentInvoked(Intent intent) {
		Log.d("YJSDK", "onNewIntentInvoked");
	}

	public void pay(int type, int price, String name, PaySuccessInterface callback) {
		Log.d("YJSDK", "pay " + type + " " + price + " " + name);
		if (paid) {
			callback.doPaySuccess(type);
		} else {
			callback.doPayFalse(type);
		}
	}

	public void orderQuery(PaySuccessInterface callback) {
		Log.d("YJSDK", "orderQuery");
		List<Integer> orders = new ArrayList<Integer>(paidOrders);
		paidOrders.clear();
		for (int type : orders) {
			callback.doPaySuccess(type);
		}
	}

	public void exitGame(final ExitGameInterface callback) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.exit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.cancel();
					}
				}).show();
	}
}
