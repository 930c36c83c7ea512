// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook;

import android.content.Context;

public class AppEventsLogger
{
	private AppEventsLogger()
	{
	}

	/** Nothing is logged: there is no service to report to. */
	public static void activateApp(Context context, String applicationId)
	{
	}
}
