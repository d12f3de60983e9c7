/*
 * Keeps a per-scene daily counter in the SharedPreferences file named by the scene string and uses
 * it to decide whether an offer may be shown. init must run first: it opens the file and fixes the
 * current time as the string every later read and write compares against.
 */
package com.normenex.tools;

import android.content.SharedPreferences;

import com.minezo.jbxpg.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExeStorage {
	private SharedPreferences sharedPreferences = null;
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private String timeStr;
	
	public void init(MainActivity m_activity,String sceneNum){
		sharedPreferences = m_activity.getSharedPreferences(sceneNum, 0);
		Date date = new Date(System.currentTimeMillis());
        timeStr = simpleDateFormat.format(date);
	}
	
	/**
	 * Stores the current timestamp as the new day start and keeps the stored count.
	 */
	private void setDays()
	{
		SharedPreferences.Editor editor=sharedPreferences.edit();
    	editor.putString("days", timeStr);
    	editor.putInt("times", getTimes());
    	editor.commit();
	}
	
	private void setTimes(int dayTimes)
	{
		SharedPreferences.Editor editor=sharedPreferences.edit();
    	// getDays falls back to the current time when nothing is stored, so the first write also
    	// records now as the start.
    	editor.putString("days", getDays());
    	editor.putInt("times", dayTimes);
    	editor.commit();
	}
	
    private String getDays()
    {
    	return sharedPreferences.getString("days", timeStr);
    }
    
    private int getTimes()
    {
    	return sharedPreferences.getInt("times", 0);
    }
    
	public boolean getDayCha(String sceneNum)
	{
    	String saveDays = getDays();
    	int saveTimes = getTimes();
    	
        boolean reB = false;
        long millisPerDay = 24*60*60*1000;
        int daysCha = 0;
        try {
        	long saveTime = simpleDateFormat.parse(saveDays).getTime();
        	long nowTime = simpleDateFormat.parse(timeStr).getTime();
        	// Integer division counts only whole 24-hour periods, so a gap of 23 hours gives 0. If
        	// either date fails to parse, daysCha stays 0 and the call counts as the same day.
        	daysCha = (int) ((nowTime - saveTime) / millisPerDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        if(daysCha>=1)
        {
        	setDays();
        	setTimes(0);
        	reB = true;
        }
        else
        {
        	// Trace for a fresh file: calls one to three store counts 1, 2 and 3 and return true,
        	// and the fourth returns false. Once a full day has passed, the next call resets the
        	// count to 0 and returns true.
        	if(saveTimes<3){
        		saveTimes = saveTimes + 1;
        		setTimes(saveTimes);
        		reB = true;
        	}
        	else reB = false;
        }
        
		return reB;
	}
}
