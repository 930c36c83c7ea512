// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Opens at once, with no login UI: a token is made on the spot. State changes reach the callbacks
 * on the main looper; the list of callbacks is read when the change is delivered.
 */
public class Session
{
	public interface StatusCallback
	{
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest
	{
		StatusCallback mCallback;

		public OpenRequest(Activity activity)
		{
		}

		public OpenRequest setCallback(StatusCallback callback)
		{
			mCallback = callback;
			return this;
		}
	}

	public static class NewPermissionsRequest
	{
		final List<String> mPermissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions)
		{
			mPermissions = permissions == null ? new ArrayList<String>() : new ArrayList<String>(permissions);
		}
	}

	private static final String KEY_TOKEN = "com.facebook.Session.token";
	private static final String KEY_EXPIRES = "com.facebook.Session.expires";
	private static final String KEY_PERMISSIONS = "com.facebook.Session.permissions";
	private static final long LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
	private static Session sActive;

	private SessionState mState = SessionState.CREATED;
	private String mToken;
	private Date mExpires = new Date(0);
	private final List<String> mPermissions = new ArrayList<String>();
	private final List<StatusCallback> mCallbacks = new ArrayList<StatusCallback>();

	public Session(Context context)
	{
	}

	public static Session getActiveSession()
	{
		return sActive;
	}

	public static void setActiveSession(Session session)
	{
		sActive = session;
	}

	/** cachingStrategy is ignored; returns null when the bundle holds no saved session. */
	public static Session restoreSession(Context context, Object cachingStrategy, StatusCallback callback, Bundle bundle)
	{
		if (bundle == null || bundle.getString(KEY_TOKEN) == null)
			return null;

		Session session = new Session(context);
		session.mState = SessionState.CREATED_TOKEN_LOADED;
		session.mToken = bundle.getString(KEY_TOKEN);
		session.mExpires = new Date(bundle.getLong(KEY_EXPIRES));
		List<String> permissions = bundle.getStringArrayList(KEY_PERMISSIONS);
		if (permissions != null)
			session.mPermissions.addAll(permissions);
		session.addCallback(callback);
		return session;
	}

	/** Saves nothing for a session without a token. */
	public static void saveSession(Session session, Bundle bundle)
	{
		if (session == null || bundle == null || session.mToken == null)
			return;

		bundle.putString(KEY_TOKEN, session.mToken);
		bundle.putLong(KEY_EXPIRES, session.mExpires.getTime());
		bundle.putStringArrayList(KEY_PERMISSIONS, new ArrayList<String>(session.mPermissions));
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback)
	{
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	public SessionState getState()
	{
		return mState;
	}

	public boolean isOpened()
	{
		return mState == SessionState.OPENED || mState == SessionState.OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed()
	{
		return mState == SessionState.CLOSED || mState == SessionState.CLOSED_LOGIN_FAILED;
	}

	/** Keeps a restored token; otherwise makes one. A closed session cannot be reopened. */
	public void openForRead(OpenRequest request)
	{
		if (isClosed())
			throw new IllegalStateException("Session is closed: " + mState);

		if (request != null)
			addCallback(request.mCallback);
		if (isOpened())
			return;

		if (mToken == null)
		{
			mToken = "STANDIN-" + UUID.randomUUID();
			mExpires = new Date(System.currentTimeMillis() + LIFETIME_MS);
		}
		changeState(SessionState.OPENED);
	}

	public void closeAndClearTokenInformation()
	{
		if (isClosed())
			return;

		mToken = null;
		mExpires = new Date(0);
		mPermissions.clear();
		changeState(SessionState.CLOSED);
	}

	/** Null unless a token is held. */
	public String getAccessToken()
	{
		return mToken;
	}

	/** In the past when no token is held. */
	public Date getExpirationDate()
	{
		return new Date(mExpires.getTime());
	}

	public List<String> getPermissions()
	{
		return Collections.unmodifiableList(new ArrayList<String>(mPermissions));
	}

	/** Granted at once on an open session (reported as OPENED_TOKEN_UPDATED); ignored otherwise. */
	public void requestNewPublishPermissions(NewPermissionsRequest request)
	{
		if (!isOpened() || request == null)
			return;

		for (String permission : request.mPermissions)
		{
			if (!mPermissions.contains(permission))
				mPermissions.add(permission);
		}
		changeState(SessionState.OPENED_TOKEN_UPDATED);
	}

	/** Nothing to pass on: no login activity is ever started. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		return true;
	}

	public void addCallback(StatusCallback callback)
	{
		synchronized (mCallbacks)
		{
			if (callback != null && !mCallbacks.contains(callback))
				mCallbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback)
	{
		synchronized (mCallbacks)
		{
			mCallbacks.remove(callback);
		}
	}

	private void changeState(final SessionState state)
	{
		mState = state;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				List<StatusCallback> callbacks;
				synchronized (mCallbacks)
				{
					callbacks = new ArrayList<StatusCallback>(mCallbacks);
				}
				for (StatusCallback callback : callbacks)
					callback.call(Session.this, state, null);
			}
		});
	}
}
