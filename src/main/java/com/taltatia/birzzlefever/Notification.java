package com.taltatia.birzzlefever;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class Notification {

	/**
	 * Static, so every instance shares the context of the last one constructed.
	 */
	public static Context mContext;
	
	public Notification (Context context)
	{
		mContext = context;
	}

	/**
	 * Called by the native game. After seconds, AlarmReceiver shows the notification; a new one
	 * with the same requestCode replaces the earlier alarm.
	 */
	public static void ScheduleLocalNotification(int requestCode, String title, String text, int seconds)
	{
		Intent intent = new Intent(mContext, AlarmReceiver.class);
		intent.putExtra("requestCode", requestCode);
		intent.putExtra("TITLE", title);
		intent.putExtra("TEXT", text);
		PendingIntent sender = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L, sender);
	}
}
