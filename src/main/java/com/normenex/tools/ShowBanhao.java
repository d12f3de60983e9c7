/*
 * Overlays one image at the top of MainActivity's content; it is created hidden and then toggled
 * visible or hidden.
 */
package com.normenex.tools;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minezo.jbxpg.MainActivity;
import com.minezo.jbxpg.R;

public class ShowBanhao  {
	
	ImageView imgBanhao;
	MainActivity m_activity = null;
	
	/**
	 * Each call makes a new object, so keep the instance that ran MainShowInit to call BanhaoShow
	 * or BanhaoClose. On a fresh instance imgBanhao is null.
	 */
	public static ShowBanhao getInstance(){
		return new ShowBanhao();
	}
	
	public void MainShowInit(MainActivity activity){
		m_activity = activity;
		
		imgBanhao = new ImageView(m_activity);  
		imgBanhao.setImageResource(R.drawable.banhao);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);  
		lp.gravity = Gravity.TOP;
		
		imgBanhao.setVisibility(View.INVISIBLE);
		
		m_activity.addContentView(imgBanhao, lp);  
		
	}
	
	public void BanhaoShow(){
		imgBanhao.setVisibility(View.VISIBLE);
	}
	
	public void BanhaoClose(){
		imgBanhao.setVisibility(View.INVISIBLE);
	}
}
