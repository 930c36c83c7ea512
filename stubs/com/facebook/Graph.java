// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Exists only in this stand-in: the in-memory graph that Request answers from. A run or a test
 * fills it; nothing is read from or sent to a server.
 */
public final class Graph
{
	static final class Friend
	{
		final String id;
		final String name;
		final boolean isAppUser;

		Friend(String id, String name, boolean isAppUser)
		{
			this.id = id;
			this.name = name;
			this.isAppUser = isAppUser;
		}
	}

	private static String sMeId;
	private static String sMeName;
	private static final List<Friend> sFriends = new ArrayList<Friend>();
	private static final List<Bundle> sPosts = new ArrayList<Bundle>();

	private Graph()
	{
	}

	public static synchronized void setMe(String id, String name)
	{
		sMeId = id;
		sMeName = name;
	}

	public static synchronized void addFriend(String id, String name, boolean isAppUser)
	{
		sFriends.add(new Friend(id, name, isAppUser));
	}

	/** Forgets me, the friends and the posts. */
	public static synchronized void clear()
	{
		sMeId = null;
		sMeName = null;
		sFriends.clear();
		sPosts.clear();
	}

	/** The params of each POST to me/feed, oldest first. */
	public static synchronized List<Bundle> getPosts()
	{
		return new ArrayList<Bundle>(sPosts);
	}

	static synchronized String meId()
	{
		return sMeId;
	}

	static synchronized String meName()
	{
		return sMeName;
	}

	static synchronized List<Friend> friends()
	{
		return new ArrayList<Friend>(sFriends);
	}

	/** Keeps the post and returns how many there are now. */
	static synchronized int addPost(Bundle params)
	{
		sPosts.add(params);
		return sPosts.size();
	}
}
