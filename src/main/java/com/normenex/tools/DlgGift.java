/*
 * Gift offer dialog whose artwork depends on the package type (1 or 2) and buy type passed in. The
 * buy button hands the dialog to OnBuyListener, which PayExe.doShow uses to start payment, and the
 * close button dismisses it. Any package type other than 2 keeps the layout's default background.
 */
package com.normenex.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.minezo.jbxpg.MainActivity;
import com.minezo.jbxpg.R;

public class DlgGift extends Dialog implements View.OnClickListener {
	private OnBuyListener buyListener;
	private int sPackageType = 0;
	private int sBuyType = 0;

	private ImageView ivBg;
	ImageButton btnBuy;
	ImageButton btnClose;

	public DlgGift(Context context) {
		super(context, R.style.dialog);
	}

	public DlgGift(Context context, int PackageType,int BuyType,OnBuyListener listener) {
		super(context, R.style.dialog);
		this.sPackageType = PackageType;
		this.sBuyType = BuyType;
		this.buyListener = listener;
	}

	public interface OnBuyListener {
		void onClick(Dialog dialog);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideBottomUIMenu();
		setContentView(R.layout.layout_gift);
		setCanceledOnTouchOutside(false);
		initView();
	}

	private void initView() {
		ivBg = findViewById(R.id.bg_gift);
		// Only the value 2 swaps images here; any other value leaves the images set in the layout.
		if(sPackageType == 2){
			ivBg.setImageResource(R.drawable.bg_gift20);
		}
		btnBuy = findViewById(R.id.btn_buy);
		if(sBuyType == 2){
			btnBuy.setImageResource(R.drawable.btn_lingqu);
		}
		ImageView zfNum1 = findViewById(R.id.zf_num1);
		ImageView zfNum = findViewById(R.id.zf_num);
		// When clNum is 1, zf_num is hidden and zf_num1 shows instead, taking the 20 image for
		// package 2. In every other case zf_num1 is hidden.
		if(MainActivity.clNum == 1){
			zfNum.setVisibility(View.GONE);
			if(sPackageType == 2){
				zfNum1.setImageResource(R.drawable.zf_20_1);
			}
		}else{
			zfNum1.setVisibility(View.GONE);
		}
		// zf_num still gets an image even when hidden above. Any package type other than 1 takes
		// the 20 images, and any buy type other than 1 takes the _2 variant; for example, package
		// 2 with buy type 1 gives zf_20_1.
		if(sPackageType == 1){
			if(sBuyType == 1){
				zfNum.setImageResource(R.drawable.zf_10_1);
			}else{
				zfNum.setImageResource(R.drawable.zf_10_2);
			}
		}else{
			if(sBuyType == 1){
				zfNum.setImageResource(R.drawable.zf_20_1);
			}else{
				zfNum.setImageResource(R.drawable.zf_20_2);
			}
		}
		btnBuy.setOnClickListener(this);
		btnClose = findViewById(R.id.btn_close);
		btnClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_buy:
			if (buyListener != null) {
				// The dialog stays open here; PayExe's listener dismisses it after starting
				// payment.
				buyListener.onClick(this);
			}
			break;
			
		case R.id.btn_close:
			dismiss();
			break;
			
		default:
			break;
		}
	}
	
	protected void hideBottomUIMenu() {
		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(uiOptions);
	}
}
