/*
 * Full-screen confirmation dialog for quitting. The no button just closes it. The yes button hands
 * the dialog to the OnExitListener given at construction, which decides what happens next. Built
 * with the one-argument constructor, the yes button does nothing.
 */
package com.normenex.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.minezo.jbxpg.R;

public class DlgExit extends Dialog implements View.OnClickListener {

	private OnExitListener exitListener;

	ImageButton btnExitNo;
	ImageButton btnExitYes;

	public DlgExit(Context context) {
		super(context, R.style.dialog);
	}

	public DlgExit(Context context, OnExitListener listener) {
		super(context, R.style.dialog);
		this.exitListener = listener;
	}

	public interface OnExitListener {
		void onClick(Dialog dialog);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideBottomUIMenu();
		setContentView(R.layout.layout_exit);
		// Touching outside is disabled, so only the two buttons can end the dialog.
		setCanceledOnTouchOutside(false);
		initView();
	}

	private void initView() {
		btnExitNo = findViewById(R.id.btn_exit_no);
		btnExitNo.setOnClickListener(this);
		btnExitYes = findViewById(R.id.btn_exit_yes);
		btnExitYes.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_exit_no:
			dismiss();
			break;
		case R.id.btn_exit_yes:
			// The dialog is not dismissed here; the listener receives it and must dismiss it
			// itself if needed.
			if (exitListener != null) {
				exitListener.onClick(this);
			}
			break;
		default:
			break;
		}
	}

	protected void hideBottomUIMenu() {
		View decorView = getWindow().getDecorView();
		// Hides the status and navigation bars; with immersive sticky they reappear briefly after
		// a swipe and then hide again.
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(uiOptions);
	}
}
