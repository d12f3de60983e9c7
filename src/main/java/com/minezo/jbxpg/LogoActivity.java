/*
 * Splash screen that shows a logo centred on a black full-screen layout, then after 5000 ms starts
 * MainActivity and finishes itself. A timer started in onCreate writes msg into MainActivity.num
 * every second, which is the value MainActivity polls to derive clNum.
 */
package com.minezo.jbxpg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

public class LogoActivity extends Activity {

	/**
	 * Default "00" is the value MainActivity's polling treats as "nothing yet", so it is skipped
	 * until something assigns a different string here.
	 */
	public static String msg = "00";

	private void exeTime() {
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				MainActivity.num = msg;
			}
		};
		// The first copy runs after 1000 ms and then repeats every 1000 ms; nothing in this class
		// cancels the timer.
		timer.schedule(task, 1000, 1000);
	}

	

	private void sad() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
		sad();
		exeTime();
		tiaozhuan();

	}

	/**
	 * 初始化控件
	 */
	private void initUI() {

		// 实例化布局
		LinearLayout layout = new LinearLayout(this);
		// 纵向布局
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		ViewGroup.LayoutParams layoutPara = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutPara);
		layout.setBackgroundColor(Color.parseColor("#000000"));

		// 实例化图片
		ImageView imageLogo = new ImageView(this);
		// Width wraps the image while height fills the layout, so FIT_CENTER scales the logo to
		// the screen height with its aspect ratio kept.
		ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		imageLogo.setLayoutParams(lparams);
		// 设置显示图片
		imageLogo.setImageResource(R.drawable.logo);

		// 居中等比缩放
		imageLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);

		layout.addView(imageLogo);

		// 显示布局
		setContentView(layout);

	}

	private void tiaozhuan() {
		// The Handler is made on the main thread in onCreate, so the posted Runnable runs there;
		// finish after startActivity takes the splash off the back stack.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(LogoActivity.this, MainActivity.class);
				LogoActivity.this.startActivity(intent);
				LogoActivity.this.finish();
			}
		}, 5000);

	}

}
