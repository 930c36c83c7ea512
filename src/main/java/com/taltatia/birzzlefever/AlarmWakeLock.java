package com.taltatia.birzzlefever;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while a push is handled. Only one lock is kept; taking a new one releases
 * the old one first.
 */
public class AlarmWakeLock {

	private static final String TAG = "BirzzleFever:AlarmWakeLock";

	private static PowerManager.WakeLock mWakeLock = null;

	public static synchronized void wakeLock(Context context) {
		releaseWakeLock();

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
		mWakeLock.acquire();
	}

	/** Does nothing when no lock is held. */
	public static synchronized void releaseWakeLock() {
		if (mWakeLock != null && mWakeLock.isHeld())
			mWakeLock.release();

		mWakeLock = null;
	}
}
