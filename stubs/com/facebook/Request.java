// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answered on the main looper from the in-memory Graph, read when the answer is made. Handled:
 * newMeRequest, newMyFriendsRequest, GET /fql (friends chosen by is_app_user in "q", and sorted
 * by its ORDER BY name) and POST me/feed. Anything else, or no open session, or no "me" in the
 * Graph, answers an error.
 */
public class Request
{
	public interface Callback
	{
		void onCompleted(Response response);
	}

	public interface GraphUserCallback
	{
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback
	{
		void onCompleted(List<GraphUser> users, Response response);
	}


	private final Session mSession;
	private final String mGraphPath;
	private final Bundle mParams;
	private final HttpMethod mMethod;
	private final Callback mCallback;
	private GraphUserCallback mUserCallback;
	private GraphUserListCallback mUserListCallback;

	public Request(Session session, String graphPath, Bundle params, HttpMethod method, Callback callback)
	{
		mSession = session;
		mGraphPath = graphPath;
		mParams = params;
		mMethod = method == null ? HttpMethod.GET : method;
		mCallback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback)
	{
		Request request = new Request(session, "me", null, HttpMethod.GET, null);
		request.mUserCallback = callback;
		return request;
	}

	public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback)
	{
		Request request = new Request(session, "me/friends", null, HttpMethod.GET, null);
		request.mUserListCallback = callback;
		return request;
	}

	/**
	 * Each request here is answered separately on its own posted task, whereas the SDK sends the
	 * group to the service as one batch call.
	 */
	public static void executeBatchAsync(Request... requests)
	{
		for (Request request : requests)
			request.executeAsync();
	}

	public void executeAsync()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				answer();
			}
		});
	}

	/**
	 * An absent or unopened session, or no user set in Graph, gives an error answer here, before
	 * any path is looked at.
	 */
	private void answer()
	{
		String path = mGraphPath == null ? "" : mGraphPath;
		while (path.startsWith("/"))
			path = path.substring(1);

		String error = null;
		String meId = Graph.meId();
		if (mSession == null || !mSession.isOpened())
			error = "No open session";
		else if (meId == null)
			error = "No user is set in the Graph";

		try
		{
			if (mUserCallback != null)
			{
				// The user made here holds only an id and a name, where the service's answer
				// carries more fields.
				GraphUser me = error == null ? new GraphUser(meId, Graph.meName()) : null;
				mUserCallback.onCompleted(me, respond(me, error));
			}
			else if (mUserListCallback != null)
			{
				List<GraphUser> users = null;
				JSONObject json = null;
				if (error == null)
				{
					users = new ArrayList<GraphUser>();
					JSONArray data = new JSONArray();
					for (Graph.Friend friend : Graph.friends())
					{
						GraphUser user = new GraphUser(friend.id, friend.name);
						users.add(user);
						data.put(user.getInnerJSONObject());
					}
					json = new JSONObject().put("data", data);
				}
				mUserListCallback.onCompleted(users, respond(json == null ? null : new GraphObject(json), error));
			}
			else
			{
				JSONObject json = null;
				if (error == null)
				{
					if (path.equals("fql") && mMethod == HttpMethod.GET)
						json = fql(mParams == null ? null : mParams.getString("q"));
					else if (path.equals("me/feed") && mMethod == HttpMethod.POST)
					{
						int n = Graph.addPost(mParams == null ? new Bundle() : new Bundle(mParams));
						json = new JSONObject().put("id", meId + "_" + n);
					}
					else
						error = "Not handled by the stand-in Graph: " + mMethod + " " + mGraphPath;
				}

				if (mCallback != null)
					mCallback.onCompleted(respond(json == null ? null : new GraphObject(json), error));
			}
		}
		catch (JSONException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static Response respond(GraphObject graphObject, String error)
	{
		if (error != null)
			return new Response(null, new FacebookRequestError(error));
		return new Response(graphObject, null);
	}

	/**
	 * "is_app_user!=1" selects the friends without the app, "is_app_user=1" those with it; "ORDER BY
	 * name" sorts them by name.
	 */
	private static JSONObject fql(String q) throws JSONException
	{
		// Only these spaceless substrings of q are looked at. Its columns, its other conditions
		// and any other clause are ignored, whereas the service evaluates the whole FQL query.
		String query = q == null ? "" : q.replace(" ", "");
		Boolean appUsers = null;
		if (query.contains("is_app_user!=1"))
			appUsers = Boolean.FALSE;
		else if (query.contains("is_app_user=1"))
			appUsers = Boolean.TRUE;

		List<Graph.Friend> friends = Graph.friends();
		if (query.contains("ORDERBYname"))
			friends.sort((a, b) -> a.name.compareTo(b.name));

		JSONArray data = new JSONArray();
		for (Graph.Friend friend : friends)
		{
			if (appUsers != null && appUsers.booleanValue() != friend.isAppUser)
				continue;

			JSONObject row = new JSONObject();
			row.put("uid", friend.id);
			row.put("name", friend.name);
			row.put("pic_small", "https://graph.facebook.com/" + friend.id + "/picture?type=small");
			row.put("is_app_user", friend.isAppUser);
			data.put(row);
		}
		return new JSONObject().put("data", data);
	}
}
