// Stand-in for the GCM client library's broadcast receiver; no push server can be reached here. It
// hands each GCM broadcast on to the package's GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		startService(context, new Intent(intent));
	}

	/** Starts the package's GCMIntentService with the intent. */
	static void startService(Context context, Intent intent) {
		intent.setComponent(new ComponentName(context.getPackageName(),
				context.getPackageName() + ".GCMIntentService"));
		context.startService(intent);
	}
}
