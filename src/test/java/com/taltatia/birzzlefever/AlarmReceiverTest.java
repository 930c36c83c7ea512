/*
 * Follows a local notification from the game's scheduling call to its tap. The game sets an
 * RTC_WAKEUP alarm, AlarmReceiver turns the alarm's extras into a notification and a toast, and
 * the tap intent opens BirzzleFever with ID and TEXT extras that reach the game.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class AlarmReceiverTest extends GameTest {
	@Test
	public void gameSchedulesANotificationThatOpensTheGameWithItsIdAndText() throws Exception {
		Context app = launch().getApplicationContext();
		ShadowAlarmManager alarms = shadowOf((AlarmManager)app.getSystemService(Context.ALARM_SERVICE));
		long now = System.currentTimeMillis();
		com.taltatia.birzzlefever.Notification.ScheduleLocalNotification(1, "T", "first", 60);
		// Scheduling the same id again replaces the earlier alarm, so one alarm stays and it
		// carries the latest text.
		com.taltatia.birzzlefever.Notification.ScheduleLocalNotification(1, "T", "Hearts are full", 60);
		assertEquals(1, alarms.getScheduledAlarms().size());
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The delay is in seconds: 60 gives a trigger 60000 ms after now, with one second of slack
		// for the calls in between.
		assertEquals(now + 60000, alarm.getTriggerAtMs(), 1000);
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf((NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("Hearts are full", shadowOf(shown).getContentText());
		assertFalse(reached("nativeNotificationOpened"));
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		// The tap is checked twice: through onNewIntent on the running activity and through
		// onCreate of a fresh one. Both must hand the extras on, giving two identical calls.
		controller.newIntent(tap);
		Robolectric.buildActivity(BirzzleFever.class, tap).setup();
		// The game gets a type name from the request code, not the shown text: id 1 gives
		// LOCAL_NOTI_TYPE_HEART_FULL.
		assertEquals(Collections.nCopies(2, "nativeNotificationOpened(1, LOCAL_NOTI_TYPE_HEART_FULL)"), calls("nativeNotificationOpened"));
	}

	@Test
	public void alarmShowsNotificationThatOpensTheGame() throws Exception {
		Context app = launch().getApplicationContext();
		ShadowNotificationManager nm = shadowOf((NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE));
		// An intent without extras must show no notification and no toast.
		new AlarmReceiver().onReceive(app, new Intent());
		assertEquals(0, nm.size());
		assertNull(ShadowToast.getTextOfLatestToast());
		// Indexed by request code: ids 1 to 4 get a type name, and id 5 gets an empty TEXT extra.
		String[] types = {"", "HEART_FULL", "END_TOURNAMENT", "FEW_REMAIN_TOURNAMENT", "NO_PLAY", ""};
		for (int id = 1; id <= 5; id++) {
			new AlarmReceiver().onReceive(app, new Intent().putExtra("requestCode", id).putExtra("TITLE", "T" + id).putExtra("TEXT", "M" + id));
			Notification n = nm.getNotification(id);
			assertEquals("T" + id, shadowOf(n).getContentTitle());
			assertEquals("M" + id, shadowOf(n).getContentText());
			assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
			assertArrayEquals(new long[] {100, 250, 100, 500}, n.vibrate);
			Intent tap = shadowOf(n.contentIntent).getSavedIntent();
			assertEquals(BirzzleFever.class.getName(), tap.getComponent().getClassName());
			assertEquals("" + id, tap.getStringExtra("ID"));
			assertEquals(types[id].isEmpty() ? "" : "LOCAL_NOTI_TYPE_" + types[id], tap.getStringExtra("TEXT"));
			assertEquals("M" + id, ShadowToast.getTextOfLatestToast());
		}
	}
}
