// Stand-in for the Kontagent analytics SDK; no analytics service can be reached here, so each
// call is only written to the log.
package com.kontagent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

/**
 * Only the first-run flag keeps state: startSession stores it in private preferences, and
 * isFirstRun reports true until then, including whenever no session has started in this process.
 */
public class Kontagent {
	private static final String TAG = "Kontagent";
	private static final String PREFS = "kontagent";
	private static final String KEY_STARTED = "session_started";

	private static Context sContext;

	private Kontagent() {}

	public static synchronized boolean isFirstRun() {
		boolean first = sContext == null || !prefs(sContext).getBoolean(KEY_STARTED, false);
		Log.d(TAG, "isFirstRun() = " + first);
		return first;
	}

	public static void sendDeviceInformation(Map<String, String> params) {
		Log.d(TAG, "sendDeviceInformation(" + params + ")");
	}

	public static void customEvent(String msgId, Map<String, String> params) {
		Log.d(TAG, "customEvent(" + msgId + ", " + params + ")");
	}

	public static void revenueTracking(int value, Map<String, String> params) {
		Log.d(TAG, "revenueTracking(" + value + ", " + params + ")");
	}

	public static void enableDebug() {
		Log.d(TAG, "enableDebug()");
	}

	public static synchronized void startSession(String apiKey, Context context, String mode) {
		Log.d(TAG, "startSession(" + apiKey + ", " + mode + ")");
		sContext = context.getApplicationContext();
		prefs(sContext).edit().putBoolean(KEY_STARTED, true).apply();
	}

	public static void stopSession() {
		Log.d(TAG, "stopSession()");
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
