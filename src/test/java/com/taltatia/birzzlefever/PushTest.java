/*
 * Exercises the push service. Registration replies and incoming messages are delivered to
 * GCMIntentService under Robolectric. The test then checks the native calls, notifications,
 * vibration and wake lock that follow. Each message goes in as a RECEIVE broadcast, and the
 * service it starts is built and run by hand with a chosen ringer mode. The test then waits until
 * the service stops itself. ShadowLog is cleared at set points, so each expected list covers only
 * the steps since then.
 */
package com.taltatia.birzzlefever;

import static android.media.AudioManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;

import com.google.android.gcm.GCMRegistrar;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

public class PushTest extends GameTest {
	private static final String REG = "com.google.android.c2dm.intent.REGISTRATION";

	/**
	 * Builds the service for the intent and sets the ringer mode the service will read. It then
	 * starts the service and polls the main looper until the service has stopped itself, which is
	 * when its handling is done.
	 */
	private static GCMIntentService handle(Intent intent, int ringer) throws Exception {
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class, intent).create().get();
		((AudioManager)service.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(ringer);
		service.onStartCommand(intent, 0, 1);
		idleUntil(() -> shadowOf(service).isStoppedBySelf());
		return service;
	}

	/** Sends the push as the device does: a RECEIVE broadcast for the package. */
	private static GCMIntentService push(String message, int ringer) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Clearing earlier started services makes getNextStartedService return the one this
		// broadcast starts.
		shadowOf(app).clearStartedServices();
		// The package category addresses the broadcast to this app.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtra("message", message));
		shadowOf(Looper.getMainLooper()).idle();
		return handle(shadowOf(app).getNextStartedService(), ringer);
	}

	private static String json(String message, String action) {
		return "{\"message\":\"" + message + "\",\"action\":\"" + action + "\",\"url\":\"http://u\"}";
	}

	@Test
	public void registersAtStartThenUnregisters() throws Exception {
		launch();
		// launch() starts the service with a registration intent. Handling it must pass the id to
		// the game and mark the device registered on the server.
		Intent start = shadowOf(game.getApplication()).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), start.getComponent().getClassName());
		handle(start, RINGER_MODE_SILENT);
		assertTrue(nativeCalls().contains("nativeSetGCMRegisterId(" + start.getStringExtra("registration_id") + ")"));
		assertTrue(GCMRegistrar.isRegisteredOnServer(game));
		ShadowLog.clear();
		// An unregistration marks the device unregistered and sends the game an empty id. The
		// second one adds nothing, so only one call is logged.
		handle(new Intent(REG).putExtra("unregistered", "x"), RINGER_MODE_SILENT);
		assertFalse(GCMRegistrar.isRegisteredOnServer(game));
		handle(new Intent(REG).putExtra("unregistered", "x"), RINGER_MODE_SILENT);
		assertEquals(List.of("nativeSetGCMRegisterId()"), nativeCalls());
		ShadowLog.clear();
		// A registration error also sends the game an empty id, once.
		handle(new Intent(REG).putExtra("error", "SERVICE_NOT_AVAILABLE"), RINGER_MODE_SILENT);
		assertEquals(List.of("nativeSetGCMRegisterId()"), nativeCalls());
	}

	@Test
	public void pushNotifiesAndReachesTheGame() throws Exception {
		launch();
		NotificationManager nm = (NotificationManager)game.getSystemService(Context.NOTIFICATION_SERVICE);
		Vibrator vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);
		ShadowLog.clear();
		// A message that is not JSON is shown as is. It gives no vibration even in normal ringer
		// mode and reaches no native call.
		push("plain text", RINGER_MODE_NORMAL);
		assertEquals("plain text", shadowOf(shadowOf(nm).getNotification(0)).getContentText());
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals(List.of(), nativeCalls());

		// A JSON message shows its message field. In vibrate mode the device vibrates for 500 ms
		// and a wake lock is taken.
		GCMIntentService service = push(json("hi", "event"), RINGER_MODE_VIBRATE);
		assertEquals("hi", shadowOf(shadowOf(nm).getNotification(0)).getContentText());
		// Opening the notification's intent sends the action and the message to the game.
		controller.newIntent(shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent());
		assertEquals(List.of("nativeAddAlert(hi, false)", "nativeNotificationOpened(event, hi)"), nativeCalls());
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// Waits until the service has queued message 0 on its wakeUpHandler. The lock is still
		// held after 9999 ms and released at 10000 ms.
		idleUntil(() -> service.wakeUpHandler.hasMessages(0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
		assertTrue(lock.isHeld());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertFalse(lock.isHeld());

		// WEBVIEW sends the url as an alert flagged true, and DISCONNECT adds
		// nativeSNSDisconnected(), as the final list shows.
		push(json("hi", "WEBVIEW"), RINGER_MODE_SILENT);
		push(json("hi", "DISCONNECT"), RINGER_MODE_SILENT);
		// With no activity set, the DISCONNECT push adds no native call.
		BirzzleFever.mActivity = null;
		push(json("hi", "DISCONNECT"), RINGER_MODE_SILENT);
		BirzzleFever.mActivity = game;
		// This push, with EVENT and no url, reaches the game as its raw text, flagged false.
		push("{\"message\":\"m\",\"action\":\"EVENT\"}", RINGER_MODE_SILENT);
		assertEquals(List.of("nativeAddAlert(hi, false)", "nativeNotificationOpened(event, hi)", "nativeAddAlert(http://u, true)", "nativeSNSDisconnected()",
			"nativeAddAlert({\"message\":\"m\",\"action\":\"EVENT\"}, false)"), nativeCalls());
	}
}
