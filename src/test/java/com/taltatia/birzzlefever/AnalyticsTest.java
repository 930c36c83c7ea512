/*
 * Reads what is logged under the "Kontagent" tag to check that launching starts a session, sends
 * device information after a short delay, and puts event and revenue arguments under fixed
 * parameter keys.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kontagent.Kontagent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsTest extends GameTest {
	/**
	 * Gives the first message under that tag starting with prefix, or null when none does.
	 */
	private static String logged(String prefix) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Kontagent"))
			if (item.msg.startsWith(prefix))
				return item.msg;
		return null;
	}

	// A fresh process: the stand-in keeps the previous test's context.
	@Test
	public void sessionStartsThenEventsAreSent() throws Exception {
		Field context = Kontagent.class.getDeclaredField("sContext");
		context.setAccessible(true);
		context.set(null, null);
		assertTrue(KontagentInterface.IsFirstRun());
		launch();
		idleUntil(() -> logged("startSession(") != null);
		assertFalse(KontagentInterface.IsFirstRun());
		// Device information goes out 100 ms after the session starts: none at 99 ms, the message
		// one millisecond later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
		assertNull(logged("sendDeviceInformation("));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals("sendDeviceInformation({v_maj=1_0_1})", logged("sendDeviceInformation("));

		// Positional arguments land in st1, st2, st3, l, v and data. The revenue call also adds
		// tu=direct and puts the currency in v.
		KontagentInterface.SendParamMap("msg", "a", "b", "c", "7", "2.00", "d");
		KontagentInterface.SendRevenue(99, "a", "b", "c", "USD", "store");
		String event = logged("customEvent(msg, {"), revenue = logged("revenueTracking(99, {");
		for (String kv : new String[] {"st1=a", "st2=b", "st3=c", "l=7", "v=2.00", "data=d"})
			assertTrue(event.contains(kv));
		for (String kv : new String[] {"tu=direct", "st1=a", "st2=b", "st3=c", "v=USD", "data=store"})
			assertTrue(revenue.contains(kv));
	}
}
