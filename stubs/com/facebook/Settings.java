// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook;

public final class Settings
{
	private Settings()
	{
	}

	/** Has no effect here. */
	public static void setPlatformCompatibilityEnabled(boolean enabled)
	{
	}
}
