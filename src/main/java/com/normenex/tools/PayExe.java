/*
 * Links the gift dialog, the payment SDK and the Unity game. doShow opens DlgGift; a buy tap
 * records the package and activity in static fields and starts payment through ActExe; the SDK
 * callback ends in buyFail or buySuccess. Those fields must be set before a result arrives,
 * because both toasts and the reward choice read them.
 */
package com.normenex.tools;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.minezo.jbxpg.MainActivity;

public class PayExe {
	public static Activity sActivity = null;
	private static int sPackageType = 0;
	private static int sBuyType = 0;

	public static void doShow(final Activity activity, final int PackageType,final int BuyType) {
		new DlgGift(activity,PackageType,BuyType, new DlgGift.OnBuyListener() {
			@Override
			public void onClick(Dialog dialog) {
				sPackageType = PackageType;
				sBuyType = BuyType;
				sActivity = activity;
				//执行支付
				ActExe.onPayExe(sActivity, PackageType);
				
				dialog.dismiss();
			}
		}).show();
	}

	public static void buyFail(){
		Toast.makeText(sActivity, "购买失败", Toast.LENGTH_SHORT).show();
	}
	
	public static void buySuccess(int PayType,Activity activity){
		sActivity = activity;
		// PayType is 0-based, like the SDK index ActExe sends, so PayType 1 maps back to package
		// 2.
		sPackageType = PayType + 1;
		buySuccess();
	}
	
	public static void buySuccess(){
		int strNum1 = 7;
		int strNum2 = 0;
		String strClass = "TitleManager";
		// Example: package 2 bought while the scene is S_SUCCESS sends "8-1" to GameManager.
		// Package 1 bought in an unlisted scene such as S_MAIN sends "7-0" to TitleManager.
		if(sPackageType == 2){
			strNum1 = 8;
		}
		
		if (MainActivity.strSceneNum.equals(DataList.sSTAGE)) {
			strClass = "SelectStagePanel";
		}
		else if (MainActivity.strSceneNum.equals(DataList.sSUCCESS)) {
			strClass = "GameManager";strNum2 = 1;
		}
		else if (MainActivity.strSceneNum.equals(DataList.sFAIL_GAME)) {
			strClass = "GameManager";
		}
		UnityPlayer.UnitySendMessage(strClass, "puchaseCallBack", strNum1 + "-" + strNum2);
		Toast.makeText(sActivity, "购买成功", Toast.LENGTH_SHORT).show();
	}
}
