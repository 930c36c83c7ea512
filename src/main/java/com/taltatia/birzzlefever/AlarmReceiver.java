/*
 * Turns an alarm broadcast into a status-bar notification and a toast. It reads the "requestCode",
 * "TITLE" and "TEXT" extras, then builds an intent back to BirzzleFever that carries the id and a
 * type label. It posts the notification under the same id. Any exception, including missing
 * extras, is caught and printed, so the broadcast then shows nothing.
 */
package com.taltatia.birzzlefever;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AlarmReceiver extends BroadcastReceiver {	
	@Override
	public void onReceive(Context context, Intent intent) {
		try
		{
			Intent notificationIntent = new Intent(context, BirzzleFever.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
								Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    
			// The request code serves as the notification id, the PendingIntent request code and
			// the "ID" extra.
			int notificationId = intent.getExtras().getInt("requestCode");		

		    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		    // Cancelling first removes an earlier notification with this id before it is posted
		    // again.
		    notificationManager.cancel(notificationId);
			
			Notification notification = new Notification(R.drawable.icon, "BirzzleFever", System.currentTimeMillis());
			
		    notification.flags |= Notification.FLAG_AUTO_CANCEL;
			
			String titleString = intent.getExtras().getString("TITLE");
			String messageString = intent.getExtras().getString("TEXT");
			
			String ID = String.format("%d", notificationId);
			String TEXT = "";			
			// Ids 1 to 4 map to type labels. Any other id leaves TEXT empty, but the notification
			// is still shown.
			switch (notificationId)
			{
				case 1: TEXT = "LOCAL_NOTI_TYPE_HEART_FULL"; 		break;
				case 2: TEXT = "LOCAL_NOTI_TYPE_END_TOURNAMENT"; 	break;
				case 3: TEXT = "LOCAL_NOTI_TYPE_FEW_REMAIN_TOURNAMENT"; break;
				case 4: TEXT = "LOCAL_NOTI_TYPE_NO_PLAY";			break;
			}
			
			notificationIntent.putExtra("ID", ID);
			notificationIntent.putExtra("TEXT", TEXT);
			
			// Using the id as request code gives each type its own PendingIntent.
			// FLAG_UPDATE_CURRENT replaces the extras of one already pending for that id.
			PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			notification.setLatestEventInfo(context, titleString, messageString, contentIntent);

			// The pattern alternates off and on: wait 100 ms, vibrate 250 ms, pause 100 ms, then
			// vibrate 500 ms.
			long[] vibrate = new long[4];
			vibrate[0] = 100;
			vibrate[1] = 250;
			vibrate[2] = 100;
			vibrate[3] = 500;
			notification.vibrate = vibrate;
			
			notificationManager.notify(notificationId, notification);
		
			Toast.makeText(context, messageString, Toast.LENGTH_LONG).show();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
