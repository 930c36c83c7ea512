package com.taltatia.birzzlefever;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.CRC32;

/**
 * Launches the game as Android does, with its images in place on this machine's external
 * storage, and reads what reached the native stand-in from its log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<BirzzleFever> controller;
	protected BirzzleFever game;

	@Before
	public void pointAtThisMachine() {
		ShadowLog.clear();
		String images = Environment.getExternalStorageDirectory() + "/LineBirzzlePlus/.Images/";
		DownloadManager.mInfoPath = images + "DownloadInfo.JSON";
		DownloadManager.mPrevInfoPath = images + "PrevDownloadInfo.JSON";
	}

	/** Places one image and its info file, so the start needs no download. */
	protected BirzzleFever launch() throws Exception {
		File image = new File(Environment.getExternalStorageDirectory(), "LineBirzzlePlus/.Images/bird.png");
		write(image, "image".getBytes());
		writeInfo(new File(DownloadManager.mPrevInfoPath), infoJson("http://127.0.0.1/bird.png", image.getPath(), 5));
		return start();
	}

	protected BirzzleFever start() throws Exception {
		controller = Robolectric.buildActivity(BirzzleFever.class).setup();
		game = controller.get();
		return game;
	}

	protected GameSurface surface() throws Exception {
		idleUntil(() -> game.findViewById(android.R.id.content) != null
			&& ((android.view.ViewGroup)game.findViewById(android.R.id.content)).getChildAt(0) instanceof GameSurface);
		return (GameSurface)((android.view.ViewGroup)game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Runs the main looper until the condition holds, while worker threads post to it. */
	protected static void idleUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("condition not reached", condition.call());
	}

	protected static String infoJson(String url, String localPath, int length) {
		return "[{\"AppVersion\":\"" + DownloadManager.APPVERSION + "\"},{\"FileLength\":" + length
			+ ",\"LocalPath\":\"" + localPath + "\",\"URL\":\"" + url + "\",\"Version\":\"1\"}]";
	}

	/** The info file as the server gives it: the JSON, then its big-endian CRC32. */
	protected static byte[] withCrc(String json) {
		byte[] data = json.getBytes(StandardCharsets.UTF_8);
		CRC32 crc = new CRC32();
		crc.update(data);
		long value = crc.getValue();
		byte[] out = new byte[data.length + 4];
		System.arraycopy(data, 0, out, 0, data.length);
		for (int i = 0; i < 4; i++)
			out[data.length + i] = (byte)(value >> (24 - 8 * i));
		return out;
	}

	protected static void writeInfo(File file, String json) throws Exception {
		write(file, withCrc(json));
	}

	protected static void write(File file, byte[] data) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
	}

	/** The calls that reached the native game, in order. */
	protected static List<String> nativeCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameNative"))
			calls.add(item.msg);
		return calls;
	}

	/** The calls that reached the native game and start with prefix, in order. */
	protected static List<String> calls(String prefix) {
		return nativeCalls().stream().filter(c -> c.startsWith(prefix)).toList();
	}

	/** How many times the call reached the native game. */
	protected static int count(String call) {
		return Collections.frequency(nativeCalls(), call);
	}

	protected static boolean reached(String prefix) {
		return !calls(prefix).isEmpty();
	}
}
