/*
 * Checks the device probes: CheckConnection's port and name lookups on this machine,
 * CheckStability's hacking-tool search by running process and by launcher app, and the
 * GameRenderer getters for phone id, OS, app version and country.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Locale;

public class ChecksTest extends GameTest {
	@Test
	public void reachesAndResolvesThisMachine() throws Exception {
		launch();
		InetAddress local = InetAddress.getByName("127.0.0.1");
		// The open port must be reachable whether it is given as an int or as a string.
		try (ServerSocket open = new ServerSocket(0, 50, local)) {
			assertTrue(CheckConnection.reachable("127.0.0.1", open.getLocalPort(), 1000));
			assertTrue(CheckConnection.reachable("127.0.0.1", "" + open.getLocalPort(), 1000));
		}
		// Binding and then closing gives a port nothing listens on, so the probe must fail within
		// its 1000 ms timeout.
		ServerSocket closed = new ServerSocket(0, 50, local);
		closed.close();
		assertFalse(CheckConnection.reachable("127.0.0.1", closed.getLocalPort(), 1000));
		assertTrue(CheckConnection.resolveable("localhost", 1000));
	}

	@Test
	public void findsHackingTools() throws Exception {
		launch();
		CheckStability check = new CheckStability(game);
		ActivityManager am = game.getSystemService(ActivityManager.class);
		RunningAppProcessInfo process = new RunningAppProcessInfo();
		process.processName = "org.sbtools.gamehack";
		shadowOf(am).setProcesses(Arrays.asList(process));
		assertTrue(check.CheckHackingTool());
		// The same process under the game's own name no longer matches, so detection goes by
		// process name.
		process.processName = game.getPackageName();
		assertFalse(check.CheckHackingTool());
		// A launcher entry for a tool's package is enough, even with no such process running.
		ResolveInfo tool = new ResolveInfo();
		tool.activityInfo = new ActivityInfo();
		tool.activityInfo.applicationInfo = new ApplicationInfo();
		tool.activityInfo.packageName = tool.activityInfo.applicationInfo.packageName = "com.cih.gamecih2";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(
			new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), tool);
		assertTrue(check.CheckHackingTool());
	}

	@Test
	public void tellsTheDeviceFacts() throws Exception {
		launch();
		GameRenderer renderer = surface().mRenderer;
		assertEquals("00000000000", renderer.GetDeviceID());
		// Pairs of line number and expected id: the "+82" prefix becomes a leading 0 and dashes
		// are dropped.
		String[] lines = {"+8210-1111-2222", "01011112222", "010-1234-5678", "01012345678"};
		for (int i = 0; i < 4; i += 2) {
			shadowOf(game.getSystemService(TelephonyManager.class)).setLine1Number(lines[i]);
			assertEquals(lines[i + 1], renderer.GetDeviceID());
		}
		assertEquals("Android OS" + Build.VERSION.RELEASE, renderer.GetDeviceVersion());
		assertEquals("2.00", renderer.GetAppVersion());
		Locale locale = Locale.getDefault();
		// Pairs of region and expected answer. The language is the dummy "xx", so the answer
		// depends only on the region: GB gives en-GB and KR gives en.
		String[] c = "FR fr DE de ES es MX es RU ru IT it PT pt BR pt TR tr GB en-GB KR en".split(" ");
		try {
			for (int i = 0; i < c.length; i += 2) {
				Locale.setDefault(new Locale("xx", c[i]));
				assertEquals(c[i], c[i + 1], renderer.GetDeviceCountry());
			}
		} finally {
			Locale.setDefault(locale);
		}
	}
}
