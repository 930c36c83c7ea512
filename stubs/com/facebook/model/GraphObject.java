// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject
{
	private final JSONObject mJson;

	public GraphObject(JSONObject json)
	{
		mJson = json;
	}

	public JSONObject getInnerJSONObject()
	{
		return mJson;
	}

	@Override
	public String toString()
	{
		return String.valueOf(mJson);
	}
}
