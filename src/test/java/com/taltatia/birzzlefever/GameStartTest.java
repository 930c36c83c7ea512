/*
 * Walks the game through its first moments under Robolectric and checks the start-up, resize,
 * frame and touch calls that reach the native log. The renderer's callbacks are driven by hand,
 * with the main looper advanced between frames. The native calls are printed before the asserts so
 * a failing run shows the whole sequence.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;

import java.time.Duration;

/**
 * The start: launches the game, plays the GL thread's part and touches the screen, then prints
 * what reached the native game.
 */
public class GameStartTest extends GameTest {
	@Test
	public void startsTheGame() throws Exception {
		launch();
		GameSurface surface = surface();

		// Under Robolectric no GL thread runs, so the renderer's callbacks are called here.
		surface.mRenderer.onSurfaceCreated(null, null);
		// 480 by 800 is the size that nativeResize must then report.
		surface.mRenderer.onSurfaceChanged(null, 480, 800);
		for (int i = 0; i < 3; i++)
			surface.mRenderer.onDrawFrame(null);
		// Lets the main-looper tasks due within the next 40 ms run before the following frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		surface.setLowFPS(true);
		surface.mRenderer.onDrawFrame(null);
		surface.setLowFPS(false);
		surface.mRenderer.onDrawFrame(null);
		// A second renderer over the same game draws one low-FPS frame of its own.
		GameRenderer low = new GameRenderer(game, 480, 800, true, 1);
		low.setLowFPS(true);
		low.onDrawFrame(null);
		// A second onSurfaceCreated on the same renderer, after which the test expects
		// nativeReload among the calls.
		surface.mRenderer.onSurfaceCreated(null, null);

		long now = SystemClock.uptimeMillis();
		surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120, 240, 0));
		surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 240, 0));

		for (String call : nativeCalls())
			System.out.println(call);

		String apk = game.getPackageManager().getApplicationInfo(game.getPackageName(), 0).sourceDir;
		// nativeInit gets the APK path, the display size, "en", then 2 when there are at least
		// four processors and 1 otherwise, and then whether there is exactly one. On an eight-core
		// machine the last two are 2 and false.
		assertTrue(nativeCalls().contains("nativeInit(" + apk + ", " + surface.getResources().getDisplayMetrics().widthPixels
			+ ", " + surface.getResources().getDisplayMetrics().heightPixels + ", en, " + (Runtime.getRuntime().availableProcessors() >= 4 ? 2 : 1)
			+ ", " + (Runtime.getRuntime().availableProcessors() == 1) + ")"));
		assertTrue(nativeCalls().contains("nativeVersionInfo(2.00)"));
		assertTrue(reached("nativeDeviceInfo(00000000000, Android OS"));
		assertTrue(nativeCalls().contains("nativeResize(480, 800)"));
		assertTrue(reached("nativeRender("));
		assertTrue(reached("nativeStoryLoop("));
		assertTrue(nativeCalls().contains("nativeReload()"));
		// Each render and story-loop call carries one number, taken from inside its parentheses,
		// and it must stay below 1. For example "nativeRender(0.5)" passes and "nativeRender(1.0)"
		// fails.
		for (String step : calls("native"))
			if (step.startsWith("nativeRender(") || step.startsWith("nativeStoryLoop("))
				assertTrue(step, Float.parseFloat(step.replaceAll(".*\\((.*)\\)", "$1")) < 1);
		// The down and the up at (120, 240) reach the game as states 0 and 2 for pointer 0.
		assertTrue(nativeCalls().contains("GameSurface.nativeTouchEvent(120, 240, 0, 0)"));
		assertTrue(nativeCalls().contains("GameSurface.nativeTouchEvent(120, 240, 2, 0)"));
	}
}
