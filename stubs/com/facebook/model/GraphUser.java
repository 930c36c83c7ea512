// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphUser extends GraphObject
{
	public GraphUser(String id, String name)
	{
		super(toJson(id, name));
	}

	private static JSONObject toJson(String id, String name)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("id", id);
			json.put("name", name);
		}
		catch (JSONException e)
		{
			throw new IllegalArgumentException(e);
		}
		return json;
	}

	public String getId()
	{
		return getInnerJSONObject().optString("id", null);
	}

	public String getName()
	{
		return getInnerJSONObject().optString("name", null);
	}
}
