// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook;

import com.facebook.model.GraphObject;

/** Either a graph object or an error, never both. */
public class Response
{
	private final GraphObject mGraphObject;
	private final FacebookRequestError mError;

	Response(GraphObject graphObject, FacebookRequestError error)
	{
		mGraphObject = graphObject;
		mError = error;
	}

	public FacebookRequestError getError()
	{
		return mError;
	}

	public GraphObject getGraphObject()
	{
		return mGraphObject;
	}

	@Override
	public String toString()
	{
		if (mError != null)
			return "{Response: error: " + mError.getErrorMessage() + "}";
		return "{Response: graphObject: " + mGraphObject + "}";
	}
}
