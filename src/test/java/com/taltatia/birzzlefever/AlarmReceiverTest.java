package com.taltatia.birzzlefever;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

public class AlarmReceiverTest extends GameTest {
	@Test
	public void alarmShowsNotificationThatOpensTheGame() throws Exception {
		Context app = launch().getApplicationContext();
		ShadowNotificationManager nm = shadowOf((NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE));
		new AlarmReceiver().onReceive(app, new Intent());
		assertEquals(0, nm.size());
		assertNull(ShadowToast.getTextOfLatestToast());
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
