// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook;

/** Made only by this stand-in, for a request the in-memory Graph cannot answer. */
public class FacebookRequestError
{
	public enum Category
	{
		CLIENT, OTHER
	}

	private final String mMessage;

	FacebookRequestError(String message)
	{
		mMessage = message;
	}

	public String getErrorMessage()
	{
		return mMessage;
	}

	public String getErrorType()
	{
		return "StandInError";
	}

	public Category getCategory()
	{
		return Category.CLIENT;
	}

	@Override
	public String toString()
	{
		return "FacebookRequestError(" + getErrorType() + ": " + mMessage + ")";
	}
}
