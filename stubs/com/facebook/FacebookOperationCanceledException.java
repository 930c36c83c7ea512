// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException
{
	public FacebookOperationCanceledException(String message)
	{
		super(message);
	}
}
