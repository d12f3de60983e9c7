/*
 * Base activity that registers itself with SysApplication, reads the GAME_ACTIVITY class name from
 * the app's manifest meta-data, and connects YJSDKManager, all in onCreate. enterGameAct loads
 * that class by reflection and starts it. When ConfigData.noLogin is set, onCreate calls
 * enterGameAct at once.
 */
package com.dralevia.yjtool.util.tool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.dralevia.yjtool.util.ConfigData;
import com.dralevia.yjtool.util.SysApplication;

/**
 *流程： login------>gameact
 * **/
public abstract class LoActivity extends Activity {

	/**
	 * Fully qualified class name taken from meta-data; it stays null when there is no meta-data or
	 * the package lookup fails.
	 */
	String gameAct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SysApplication.getInstance().addActivity(this);
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);

			// 获取元数据中的值
			if (appInfo.metaData != null) {
				gameAct = appInfo.metaData.getString("GAME_ACTIVITY");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		YJSDKManager.getInstance().connect(this);
		
		if(ConfigData.noLogin){
			enterGameAct();
		}
	}

	/***
	 * 吐丝
	 * ***/
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	// 进入的游戏的主activity
	protected void enterGameAct() {
		// With no GAME_ACTIVITY the user only sees a toast, and no activity is started.
		if (gameAct == null) {
			showToast("注意你没有在androidMainfest里配置GAME_ACTIVITY");
		} else {
			Class cla = null;
			try {
				// If the name does not resolve to a class, the stack trace is printed and the
				// method returns without starting anything.
				cla = Class.forName(gameAct);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return;
			}

			Intent in = new Intent(this, cla);
			startActivity(in);

		}
	}

}
