// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook;

public class FacebookException extends RuntimeException
{
	public FacebookException(String message)
	{
		super(message);
	}
}
