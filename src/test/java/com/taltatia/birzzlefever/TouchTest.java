/*
 * Checks how the surface turns two-finger MotionEvents into per-pointer touch calls. Each event
 * carries pointers at (10, 20) and (30, 40), and the test builds the expected native calls from
 * the action codes. Touches are consumed but not passed on before the surface is created or while
 * the surface is paused.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class TouchTest extends GameTest {
	static MotionEvent twoFingers(int action) {
		PointerProperties[] p = {new PointerProperties(), new PointerProperties()};
		PointerCoords[] c = {new PointerCoords(), new PointerCoords()};
		for (int i = 0; i < 2; i++) {
			p[i].id = i;
			c[i].x = 10 + 20 * i;
			c[i].y = 20 + 20 * i;
		}
		return MotionEvent.obtain(0, 0, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void mapsPressAndReleaseToTheirPointerAndMoveToEachOnlyWhileLive() throws Exception {
		launch();
		GameSurface s = surface();
		assertTrue(s.onTouchEvent(twoFingers(0)));
		assertFalse(reached("GameSurface"));
		s.mRenderer.onSurfaceCreated(null, null);
		ShadowLog.clear();
		// Each code is the action in the low byte plus a pointer index shifted left by 8: 261 is 5
		// + (1 << 8), a press of pointer 1. The codes 517 and 518 name pointer 2, which these
		// events lack, so no call is expected for them.
		int[] codes = {0, 5, 261, 517, 1, 6, 262, 518, 2, 3};
		// The expected state per code: 0 for a press, 2 for a release, 1 for the move. The cancel
		// code has no entry, so it adds nothing.
		int[] states = {0, 0, 0, 0, 2, 2, 2, 2, 1};
		List<String> want = new ArrayList<String>();
		for (int i = 0; i < codes.length; i++) {
			assertTrue(s.onTouchEvent(twoFingers(codes[i])));
			for (int p = 0; p < 2 && i < states.length; p++)
				if (states[i] == 1 || p == codes[i] >> 8)
					want.add("GameSurface.nativeTouchEvent(" + (10 + 20 * p) + ", " + (20 + 20 * p) + ", " + states[i] + ", " + p + ")");
		}
		// Once paused, the event is still consumed but adds no call.
		s.setPaused(true);
		assertTrue(s.onTouchEvent(twoFingers(0)));
		assertEquals(want, nativeCalls());
	}
}
