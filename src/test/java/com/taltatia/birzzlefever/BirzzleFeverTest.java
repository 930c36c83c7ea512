/*
 * Takes the launcher activity through each way a start can go: downloading images from a local
 * HTTP server, a failed download, a detected hacking tool, and passing pause and resume on to the
 * view, music and Facebook session. DownloadManager.mInfoUrlPrefix is static and shared by every
 * test, so restore puts it back after each one.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.Session;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class BirzzleFeverTest extends GameTest {
	String prefix = DownloadManager.mInfoUrlPrefix;

	@After
	public void restore() {
		DownloadManager.mInfoUrlPrefix = prefix;
	}

	static String two(String u, String a, String v, String b) {
		return infoJson(u, a, 6).replace("]", "," + infoJson(v, b, 6).split("},", 2)[1]);
	}

	/**
	 * The text of the download progress notification, id 1, or null once it is gone.
	 */
	String progress() {
		android.app.Notification n = shadowOf((NotificationManager)game.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		return n == null ? null : "" + n.extras.get(android.app.Notification.EXTRA_TEXT);
	}

	@Test
	public void firstStartDownloadsTheImages() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		File dir = new File(Environment.getExternalStorageDirectory(), "LineBirzzlePlus/.Images");
		File a = new File(dir, "a.png"), b = new File(dir, "b.png");
		String json = two(url + "/a.png", a.getPath(), url + "/b.png", b.getPath());
		CountDownLatch hold = new CountDownLatch(1);
		// Apart from the info file, each path answers with its own path as body, so each saved
		// image holds its URL path, as the last asserts check.
		server.createContext("/", x -> {
			String p = x.getRequestURI().getPath();
			byte[] body = p.equals("/" + DownloadManager.APPVERSION + "/Images/DownloadInfo.JSON") ? withCrc(json) : p.getBytes();
			try {
				// Holding b.png until the latch opens freezes progress after a.png.
				if (p.equals("/b.png"))
					hold.await();
			} catch (InterruptedException e) {}
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		DownloadManager.mInfoUrlPrefix = url + "/";
		try {
			start();
			// Each body, such as "/a.png", is 6 bytes, so with a.png written the handler gives 6 *
			// 100 / 12 = 50.
			idleUntil(() -> "50완료".equals(progress()));
			hold.countDown();
			surface();
			// The progress notification goes away once the download is done.
			idleUntil(() -> progress() == null);
		} finally {
			hold.countDown();
			server.stop(0);
		}
		assertEquals("/a.png", new String(Files.readAllBytes(a.toPath())));
		assertEquals("/b.png", new String(Files.readAllBytes(b.toPath())));
		// A finished download leaves the info file at mPrevInfoPath.
		assertTrue(new File(DownloadManager.mPrevInfoPath).exists());
	}

	/**
	 * Waits for the finish alert, checks its message, taps OK and expects the activity to finish
	 * without a GameSurface ever set.
	 */
	void okFinishes(String message) throws Exception {
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		assertFalse(((ViewGroup)game.findViewById(android.R.id.content)).getChildAt(0) instanceof GameSurface);
	}

	@Test
	public void failedDownloadAlertsAndFinishes() throws Exception {
		// The socket closes before start, so nothing listens on that port and the info file
		// download fails. Handler message 7 then carries arg1 0, which shows the network alert.
		try (ServerSocket closed = new ServerSocket(0)) {
			DownloadManager.mInfoUrlPrefix = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		start();
		okFinishes("You must be connected to the network at least once after the installation");
	}

	@Test
	public void hackingToolRefusesTheStart() throws Exception {
		// A running process with this name counts as a hacking tool, so onCreate returns after the
		// alert: no analytics log and no service started for GCM.
		ActivityManager.RunningAppProcessInfo tool = new ActivityManager.RunningAppProcessInfo();
		tool.processName = "cn.luomao.gamekiller";
		android.app.Application app = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager)app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(tool));
		launch();
		okFinishes("A game hack has been detected. Please delete the program and launch the game again.");
		assertTrue(ShadowLog.getLogsForTag("Kontagent").isEmpty());
		assertNull(shadowOf(app).getNextStartedService());
	}

	/**
	 * True once the activity has logged a Facebook session state change under "[Birzzle]".
	 */
	static boolean sessionChangeReached() {
		return ShadowLog.getLogsForTag("[Birzzle]").stream().anyMatch(l -> l.msg.startsWith("onSessionStateChange"));
	}

	@Test
	public void pauseAndResumeReachViewMusicAndSession() throws Exception {
		Session.setActiveSession(null);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		launch();
		GameSurface view = surface();
		Session session = Session.getActiveSession();
		BackgroundMusic.playBackgroundMusic("sound/placeholder.ogg", true);
		MediaPlayer player = SoundTest.player();
		// A session change while paused must not reach the activity, and one after resume must, so
		// the Facebook pause and resume have to be passed on.
		controller.pause();
		session.openForRead(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view.mPaused);
		assertFalse(player.isPlaying());
		assertFalse(sessionChangeReached());
		controller.resume();
		session.closeAndClearTokenInformation();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(view.mPaused);
		assertTrue(player.isPlaying());
		assertTrue(sessionChangeReached());
		// With the flag set, this pause leaves the music playing.
		BirzzleFever.SetInProcess(true);
		controller.pause();
		assertTrue(player.isPlaying());
	}
}
