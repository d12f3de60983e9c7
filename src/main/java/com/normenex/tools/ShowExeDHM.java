/*
 * Redemption-code dialog: the entered code is checked for length and then sent to the ADC SDK. The
 * SDK's callback either sends a reward message to Unity or shows a failure toast. Show must run
 * before the callback fires, because the callback reads m_activity.
 */
package com.normenex.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.dralevia.yjtool.util.dhm.AdcCallBack;
import com.dralevia.yjtool.util.dhm.AdcsdkManager;
import com.minezo.jbxpg.MainActivity;
import com.minezo.jbxpg.R;

public class ShowExeDHM {
	private MainActivity m_activity;

	public static ShowExeDHM getInstance() {
		return new ShowExeDHM();
	}

	public void Show(MainActivity activity) {
		m_activity = activity;
		final EditText inputCode = new EditText(activity);
		inputCode.setFocusable(true);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("请输入兑换码").setIcon(R.drawable.app_icon)
				.setView(inputCode).setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// Surrounding spaces are trimmed first. Only exactly 12 characters reach the SDK;
				// anything else fails locally without a request.
				String inputStr = inputCode.getText().toString().trim();//12位
				if (inputStr.length() == 12) {
					// The SDK is initialised again on every confirmation, just before the request.
					AdcsdkManager.getInstane().init(m_activity);
					AdcsdkManager.getInstane().awardByADC(inputStr, adcCallBack);
				} else {
					Toast.makeText(m_activity, "兑换失败", Toast.LENGTH_LONG).show();
				}
			}
		});
		builder.show();
	}

	AdcCallBack adcCallBack = new AdcCallBack() {

		@Override
        public void onResult(int resultCode, String message) {
            if (resultCode == 0) {
            	 // The reward always goes to TitleManager as "7-0", whatever scene is current.
            	 // This is the same message PayExe sends for package 1 outside the listed scenes.
            	 UnityPlayer.UnitySendMessage("TitleManager","puchaseCallBack", "7-0");//发送给unity的call back
            	 Toast.makeText(m_activity, "兑换成功", Toast.LENGTH_LONG).show();
            }
            else {
            	Toast.makeText(m_activity, "兑换失败", Toast.LENGTH_LONG).show();
            }
            
        }

	};

}
