package com.taltatia.birzzlefever;

import android.app.Application;
import android.util.Log;

import org.acra.annotation.ReportsCrashes;

/**
 * Crash reporting is configured on the Application subclass, which ACRA reads its settings from.
 */
@ReportsCrashes(formKey = "YOUR_ACRA_FORM_KEY") 
public class MyApplication extends Application
{
	private static final String TAG = "[Birzzle]";

	// The native game library, loaded before any activity or service of the app runs.
	static {
		System.loadLibrary("game");
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.v(TAG, "MyApplication onCreate()");
	}
}
