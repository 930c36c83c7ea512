/*
 * Shows one ongoing status-bar notification under a fixed id and updates its text with a
 * percentage. createNotification sets up the manager, the notification and the content intent.
 * progressUpdate and completed reuse those fields, so they work only after createNotification has
 * run.
 */
package com.taltatia.birzzlefever;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationHelper {
	private LocalizableStrings mStrings;
	
	private String mStrCountry;
	
	private NotificationManager mNotificationManager;
    private android.app.Notification mNotification;
    private Context mContext;
    /**
     * The same id is used to post, update and cancel, so each update replaces the notification in
     * place.
     */
    private int NOTIFICATION_ID = 1;
    private PendingIntent mContentIntent;
    private CharSequence mContentTitle;

	public NotificationHelper(Context context, String country) 
	{
		mContext = context;
		mStrCountry = country;
		
		mStrings = new LocalizableStrings ();
		mStrings.initialize ();
	}
	
	public void completed() 
	{
        // Removes the notification
		mNotificationManager.cancel(NOTIFICATION_ID);
    }

    public void createNotification() 
    {
        // Prepare intent which is triggered if the
        // notification is selected

        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();

        mNotification = new android.app.Notification(android.R.drawable.stat_sys_download, "", when);
        mContentTitle = "라인 버즐";
        Intent	intent = new Intent();
        mContentIntent = PendingIntent.getActivity(mContext, 0,  intent, 0);

        mNotification.setLatestEventInfo(mContext, mContentTitle, "00% 완료.", mContentIntent);
		// FLAG_ONGOING_EVENT keeps the user from clearing the notification; completed is what
		// removes it.
		mNotification.flags = android.app.Notification.FLAG_ONGOING_EVENT;
		
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    public void progressUpdate(int percentageComplete) 
    {
    	String text = percentageComplete + "완료";
        mNotification.setLatestEventInfo(mContext, mContentTitle, text, mContentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }
}
