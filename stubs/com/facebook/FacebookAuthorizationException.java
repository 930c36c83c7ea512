// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException
{
	public FacebookAuthorizationException(String message)
	{
		super(message);
	}
}
