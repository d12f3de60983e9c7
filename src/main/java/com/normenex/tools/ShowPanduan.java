/*
 * Decides whether to show a gift offer. Each instance allows at most one offer per 30 ticks of its
 * counter, and a daily limit from ExeStorage applies too unless clNum is 4. Package 1 or 2 is
 * picked at random.
 */
package com.normenex.tools;

import android.os.Handler;

import com.minezo.jbxpg.MainActivity;

import java.util.Random;

public class ShowPanduan {
	private Handler mHandler;
	
	private int RemainderTime = 30;
	private static MainActivity m_activity = null;
	private int idds = 0;
	private int bbuy = 1;
	
	public void show(MainActivity activity,String Num,int ids,int buy){
		m_activity = activity;
		idds = ids;
		bbuy = buy;
		doPanduan(Num);
	}
	
	private void doPanduan(String Num){
		// RemainderTime starts at 30 so the first call can show an offer. Showing resets it to 0,
		// and the tick adds 1 each second.
		if(RemainderTime>=30){
			if(MainActivity.clNum != 4){
					ExeStorage exeStorage = new ExeStorage();
					exeStorage.init(m_activity,Num);
					boolean bl = exeStorage.getDayCha(Num);
					if(bl){
						Random r = new Random();
						int res = r.nextInt(10);
						// nextInt(10) returns 0 to 9, so ids sets the odds of package 1: ids 3
						// gives 4 in 10, and ids 9 or more always gives package 1.
						if(res<=idds){
							PayExe.doShow(m_activity,1,bbuy);
						}else{
							PayExe.doShow(m_activity,2,bbuy);
						}
						RemainderTime = 0;
						exeTime();
					}
			}else{
				Random r = new Random();
				int res = r.nextInt(10);
				if(res<=idds){
					PayExe.doShow(m_activity,1,bbuy);
				}else{
					PayExe.doShow(m_activity,2,bbuy);
				}
				RemainderTime = 0;
				exeTime();
			}
		}
	}

	private void exeTime(){
		// Only one tick runs at a time; a second one would bring the next offer sooner.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		// A Handler built this way uses the calling thread's Looper, so this must run on a thread
		// that has one, such as the main thread.
		mHandler = new Handler();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				RemainderTime++;
				mHandler.postDelayed(this, 1000);
			}
		});
	}
}
