package com.taltatia.birzzlefever;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

/**
 * Only the native game talks to the game server, so registering here means handing the GCM
 * registration id to native code.
 */
public final class ServerUtilities {

	private ServerUtilities() {
	}

	private static native void nativeSetGCMRegisterId(String regId);

	public static void register(Context context, String regId) {
		nativeSetGCMRegisterId(regId);
		GCMRegistrar.setRegisteredOnServer(context, true);
	}

	/** An empty id tells native code there is no valid registration. */
	public static void unregister(Context context, String regId) {
		nativeSetGCMRegisterId("");
		GCMRegistrar.setRegisteredOnServer(context, false);
	}
}
