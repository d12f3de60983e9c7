/*
 * Passes activity lifecycle and payment calls on to the payment SDK, though only the pay call has
 * a body. It starts a charge for a gift package and sends success, failure or cancel back to
 * PayExe.
 */
package com.normenex.tools;

import android.app.Activity;

import com.dralevia.yjtool.util.tool.PaySuccessInterface;
import com.dralevia.yjtool.util.tool.YJSDKManager;

public class ActExe {

	public static void onCreateExe(final Activity activity) {
		xxsdkinit(activity);//初始化
	}

	public static void onPauseExe(final Activity activity) {

	}

	public static void onResumeExe(final Activity activity) {

	}

	public static void onPayExe(final Activity activity,final int PackageType) {
		xxPay(PackageType);
	}

	private static void xxsdkinit(Activity activity){
		
	}
	
	private static void xxPay(int PackageType){
		// PackageType is 1-based, so it must be 1 or 2. Package 2 charges index 1, which is the
		// second price and name in DataList.
		YJSDKManager.getInstance().pay(PackageType - 1, DataList.sProPriceList[PackageType - 1], DataList.sProNameList[PackageType - 1], new PaySuccessInterface() {

			@Override
			public void doPaySuccess(int PayType) {
				PayExe.buySuccess();
			}

			@Override
			public void doPayFalse(int PayType) {
				PayExe.buyFail();
			}

			@Override
			public void doPayCancel(int PayType) {
				// A cancel is shown to the player the same way as a failed payment.
				PayExe.buyFail();
			}

		});
	}
}
