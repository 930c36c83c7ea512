/*
 * Connects the game's native code to the Facebook Android SDK: logging in, reading the player's
 * profile and friends, showing invite dialogs and posting to the feed. Static entry points check
 * the active session and store their arguments on the single instance held in mInterface. They
 * then post a message to a main-looper Handler, which starts the matching Graph request or
 * WebDialog on the UI thread. Results come back through SDK callbacks and reach native code as
 * plain strings or JSON text. Session changes flow through SessionStatusCallback into
 * onSessionStateChange, which keeps the static validity flag and resumes any deferred friend-list
 * or publish action; the owning activity must forward its save, result, resume and pause events.
 */
package com.taltatia.birzzlefever;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor overwrites mInterface, so the most recently constructed instance receives every
 * static call and handler message.
 */
public class FacebookInterface
{
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String TAG = "[Birzzle]";
	/**
	 * The publish permission requested by performPublish when it is missing; hasPublishPermission
	 * checks for the same string.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	/**
	 * These ENUM_ values are Handler message codes matched in handleMessage, so they only need to
	 * differ from one another.
	 */
	public static final int ENUM_RequestMyProfile = 1001;
	public static final int ENUM_RequestFriendsList = 1002;
	public static final int ENUM_RequestInviteFriendsList = 1003;
	public static final int ENUM_InviteFriends = 1004;
	public static final int ENUM_PostStatusUpdate = 1005;
	/**
	 * Set in the constructor; the handler and most static methods dereference it, so they must not
	 * run before an instance exists.
	 */
	private static FacebookInterface mInterface;
	/**
	 * Set when a cached token is loaded at startup or on the first OPENED callback, and cleared on
	 * logout and CLOSED. While it is true, later OPENED callbacks do not notify native code again.
	 */
	private static boolean mIsSessionValid = false;
	/**
	 * When true, the next invite-list result is dropped and nativeRequestInviteList asks native
	 * code to request again; every completion path of that request resets it.
	 */
	private static boolean mNeedRefreshInvite = false;
	/**
	 * Selects the FQL query in makeInviteFriendsRequest: true lists friends who do not use the
	 * app, false lists those who do.
	 */
	private static boolean mAllFriends = false;
	private final String PENDING_ACTION_BUNDLE_KEY = "com.taltatia.birzzlefever:PendingAction";

	/**
	 * One instance is passed to every open call and to add/removeCallback, so onPause removes
	 * exactly what onResume added.
	 */
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	/**
	 * Work deferred until the session opens or a permission is granted; handlePendingAction resets
	 * it to NONE before running the work.
	 */
	private PendingAction pendingAction = PendingAction.NONE;
	private String[] mPermissions;
	private Activity mActivity;
	private Context mContext;
	BirzzleFever mBirzzle;
	private WebDialog dialog = null;
	private String dialogAction = null;
	private Bundle dialogParams = null;
	private String mStrLink;
	private String mStrPicture;
	private String mStrName;
	private String mStrCaption;
	private String mStrDescription;
	/**
	 * Written by SendInviteMessage before the handler runs, then read twice: when the apprequests
	 * dialog is built and when its completion is reported to native code.
	 */
	private String mStrInviteID;
	
	// 1: feed dialog, 2: apprequests (invite) dialog
	private static int mDialogType = 0;
	
	/**
	 * Bound to the main looper so SDK requests and dialogs start on the UI thread whatever thread
	 * the static methods are called from. Messages carry no payload; arguments travel in fields on
	 * mInterface, so a second call that lands before the handler runs replaces the first call's
	 * arguments.
	 */
	public static Handler handler = new Handler(Looper.getMainLooper())
	{

		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case ENUM_RequestMyProfile:
				mInterface.makeMeRequest(Session.getActiveSession());
				break;

			case ENUM_RequestFriendsList:
				mInterface.makeFriendsRequest(Session.getActiveSession());
				break;

			case ENUM_RequestInviteFriendsList:
				// This only records the action; it runs at once if the session is open, otherwise
				// on the first OPENED callback.
				mInterface.performRequest(PendingAction.REQUEST_FRIENDS);
				break;

			case ENUM_InviteFriends:
				mInterface._inviteFriends();
				break;

			case ENUM_PostStatusUpdate:
				// performPublish may first ask for the publish permission; the post then runs from
				// the OPENED_TOKEN_UPDATED callback.
				mInterface.performPublish(PendingAction.POST_STATUS_UPDATE);
				break;

			default:
				break;
			}
		}
	};

	private enum PendingAction { NONE, REQUEST_FRIENDS, POST_STATUS_UPDATE }

	/**
	 * Reuses an already active session. Otherwise it restores one from saved state or creates a
	 * new one, and makes it active. Only a session whose token was loaded from cache is opened
	 * here, without UI. Because the validity flag is set right after that open, an OPENED callback
	 * arriving later skips the native login notice and pending-action dispatch.
	 */
	public FacebookInterface(Activity activity, Context context, Bundle savedInstanceState)
	{
		mActivity = activity;
		mContext = context;
		mInterface = this;
		
		Settings.setPlatformCompatibilityEnabled(true);
		AppEventsLogger.activateApp(activity, APP_ID);

		Session session = Session.getActiveSession();
		if (session == null)
		{
			if (savedInstanceState != null)
			{
				session = Session.restoreSession(mActivity, null, statusCallback, savedInstanceState);
			}

			if (session == null)
			{
				session = new Session(mActivity);
			}

			Session.setActiveSession(session);
			// A fresh session with no cached token stays unopened until Login is called.
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED))
			{
				Log.v(TAG, "CREATED_TOKEN_LOADED");
				session.openForRead(new Session.OpenRequest(mActivity).setCallback(statusCallback));

				if (!mIsSessionValid)
					mIsSessionValid = true;
			}
		}

		Initialize();
	}

	/* interface */
	public static boolean Login()
	{
		// Returns true at once when already connected. Otherwise it returns the result of _login,
		// which only reports how the open was started; success or failure arrives later through
		// nativeFacebookLoginSuccess.
		if(IsConnected())
			return true;

		return mInterface._login();
	}

	public static boolean LoginWithoutUI()
	{
		if(IsConnected())
			return true;

		return mInterface._loginWithoutUI();
	}

	/**
	 * When the session is not open this does nothing, so any pending action is kept.
	 */
	public static void Logout()
	{
		if(IsConnected())
			mInterface._logout();
	}

	public static void PostMessage(String link, String picture, String name, String caption, String description)
	{
		// _postMessage checks the connection again because it can also be reached without going
		// through this guard.
		if(IsConnected())
			mInterface._postMessage(link, picture, name, caption, description);
	}

	/**
	 * No connection check: it reads whatever token the active session holds.
	 */
	public static String GetAccessToken()
	{
		return mInterface._getAccessToken();
	}

	/****************************************************************************************
	 * public void onSaveInstanceState(Bundle outState) - 스태이트 값 변경 저장   
	 *****************************************************************************************/
	public void onSaveInstanceState(Bundle outState)
	{
		Log.v(TAG, "onSaveInstanceState()");
		
		Session session = Session.getActiveSession();
		// The bundle written here is what the constructor later passes to restoreSession.
		Session.saveSession(session, outState);
	}

	/****************************************************************************************
	 * public void setParentHandle(BirzzleFever mainActivity) - stores the parent activity
	 *****************************************************************************************/
	public void setParentHandle(BirzzleFever mainActivity)
	{
		mBirzzle = mainActivity;
	}

	/**
	 * True means the request was queued, not that it succeeded; the profile reaches native code
	 * later through nativeResponseMyProfile.
	 */
	public static boolean RequestMyProfile()
	{
		boolean ret = false;

		if(IsConnected())
		{
			Message msg = Message.obtain(handler, ENUM_RequestMyProfile, 0, 0);
			handler.sendMessage(msg);
			ret = true;
		}

		return ret;
	}

	public static boolean RequestFriendsList()
	{
		boolean ret = false;

		if(IsConnected())
		{
			Message msg = Message.obtain(handler, ENUM_RequestFriendsList, 0, 0);
			handler.sendMessage(msg);
			ret = true;
		}

		return ret;
	}

	public static boolean RequestInviteFriendsList(boolean flag)
	{
		boolean ret = false;

		if(IsConnected())
		{
			// Stored before the message is posted so that makeInviteFriendsRequest reads it when
			// it builds its query.
			mAllFriends = flag;

			Message msg = Message.obtain(handler, ENUM_RequestInviteFriendsList, 0, 0);
			handler.sendMessage(msg);
			ret = true;
		}

		return ret;
	}

	public static void SendInviteMessage(String id)
	{
		// When not connected nothing is queued and native code gets no reply.
		if(IsConnected())
		{
			mInterface.mStrInviteID = id;
			
			Message msg = Message.obtain(handler, ENUM_InviteFriends, 0, 0);
			handler.sendMessage(msg);
		}
	}

	/**
	 * True only when an active session exists and is opened. This can differ from IsSessionValid,
	 * which reflects the flag kept by the state callbacks.
	 */
	public static boolean IsConnected()
	{
		return mInterface._isConnected();
	}

	public static boolean IsSessionValid()
	{
		return mIsSessionValid;
	}

	public static void ShowAlertDialog(String msg)
	{
		Log.e(TAG, "ShowAlertDialog(" + msg + ")");

		// Shows a dialog over the owning activity with one OK button that only dismisses it; used
		// for the feed-post result.
		AlertDialog.Builder alert = new AlertDialog.Builder(mInterface.mActivity);

		alert.setMessage(msg);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		alert.show();
	}
	
	/***************************************************************************************
	 * Callbacks into native code.
	 ***************************************************************************************/
	private static native void nativeSessionStateChanged(int nType, int nState);
	private static native void nativeFacebookLoginSuccess(boolean success);	
	private static native void nativeResponseMyProfile(String id, String name, String link, String strError);
	/**
	 * Both friend-list callbacks receive JSON text holding a Friends array, or an empty string
	 * when the request or JSON building fails.
	 */
	private static native void nativeResponseFriendsList(String friends);
	private static native void nativeRequestInviteList();
	private static native void nativeResponseInviteFriendsList(String friends);
	private static native void nativeResponseInvite(String ids);


	/***************************************************************************************
	 * Reports an error code to native code when not connected.
	 ***************************************************************************************/
	public static boolean GetMyProfile()
	{
		boolean ret = false;
		
		// Unlike RequestMyProfile, the disconnected case still answers native code, with empty id,
		// name and link plus an error string. The connected case queues the same handler message
		// as RequestMyProfile.
		if(!IsConnected())
		{
			nativeResponseMyProfile("", "", "", String.format("ERROR CODE[%d]", 9001));
		}
		else
		{
			Message msg = Message.obtain(handler, ENUM_RequestMyProfile, 0, 0);
			handler.sendMessage(msg);
			
			ret = true;
		}
		return ret;
	}
	
	
	private void Initialize()
	{
		mPermissions = new String[] { "publish_stream", "read_stream", "offline_access" };
	}

	/**
	 * Sends every SDK session state change to onSessionStateChange.
	 */
	private class SessionStatusCallback implements Session.StatusCallback
	{
		@Override
		public void call(Session session, SessionState state, Exception exception)
		{
			onSessionStateChange(session, state, exception);
		}
	}

	private boolean _isConnected()
	{
		Session session = Session.getActiveSession();
		if (session == null)
		{
			return false;
		}

		return session.isOpened();
	}

	private boolean _login()
	{
		boolean reval = true;

		// The in-process flag is raised before any open starts.
		BirzzleFever.SetInProcess(true);

		Session session = Session.getActiveSession();

		// A session that is neither opened nor closed, such as the new one made in the
		// constructor, is opened in place, and the method returns true. A closed session, for
		// example after Logout, cannot reopen, so openActiveSession creates and activates a new
		// one with login UI allowed, and the method returns false.
		if (!session.isOpened() && !session.isClosed())
		{
			session.openForRead(new Session.OpenRequest(mActivity).setCallback(statusCallback));
		}
		else
		{
			Session.openActiveSession(mActivity, true, statusCallback);
			reval = false;
		}

		return reval;
	}

	private boolean _loginWithoutUI()
	{
		return false;
	}

	private void _logout()
	{
		Session session = Session.getActiveSession();
		if (!session.isClosed())
		{
			// Clearing the token information means the next constructor will not find a cached
			// token to auto-open; the CLOSED callback then tells native code.
			session.closeAndClearTokenInformation();
		}
		if (mIsSessionValid)
		{
			mIsSessionValid = false;
		}
		
		// Drops any deferred friend list or post so it does not run after a later login.
		pendingAction = PendingAction.NONE;
	}

	private void _postMessage(String link, String picture, String name, String caption, String description)
	{
		if (IsConnected())
		{
			// The feed fields are kept on the instance because handler messages carry no data.
			// handlePendingAction reads them later, possibly after a permission request round
			// trip.
			mStrLink = link;
			mStrPicture = picture;
			mStrName = name;
			mStrCaption = caption;
			mStrDescription = description;
			
			Log.v(TAG, mStrLink);
			Log.v(TAG, mStrPicture);
			Log.v(TAG, mStrName);
			Log.v(TAG, mStrCaption);
			Log.v(TAG, mStrDescription);
			
			Message msg = Message.obtain(handler, ENUM_PostStatusUpdate, 0, 0);
			handler.sendMessage(msg);
		}
	}

	private void _inviteFriends()
	{
		Bundle params = new Bundle();
		
		// Builds the apprequests dialog parameters: the localized invite message and the recipient
		// id stored by SendInviteMessage.
		params.putString("message", BirzzleFever.mStrings.getString(LocalizableStrings.TextIdx.TEXT_SNS_INVITE_MESSAGE.ordinal(), BirzzleFever.mCountry));
		params.putString("to", mStrInviteID);
		
		showDialogWithoutNotificationBar("apprequests", params);
	}
	
	private String _getAccessToken()
	{
		Session sess = Session.getActiveSession();
		// Unlike the static guards, this reads the token without checking whether the session is
		// open.
		return sess.getAccessToken();
	}

	private void performRequest(PendingAction action)
	{
		// The action is recorded even when the session is not open yet. It then runs on the first
		// OPENED callback, where REQUEST_FRIENDS goes to handlePendingAction.
		Session session = Session.getActiveSession();
		if (session != null)
		{
			pendingAction = action;
			if (isSessionValid())
			{
				handlePendingAction();
			}
		}
	}

	private void performPublish(PendingAction action) 
	{
		Session session = Session.getActiveSession();
		
		Date expire = session.getExpirationDate();
		
		// The current time and the token expiry are logged in milliseconds so they can be
		// compared.
		Log.v(TAG, "system = " + System.currentTimeMillis());
		Log.v(TAG, "expire = " + expire.getTime());

		if (session != null)
		{
			pendingAction = action;
			// With the permission already granted, the post goes out now. Otherwise the request is
			// made, and the grant arrives as OPENED_TOKEN_UPDATED, which calls handlePendingAction
			// with POST_STATUS_UPDATE still pending.
			if (hasPublishPermission())
			{
				handlePendingAction();
			}
			else
			{
				Log.e(TAG, "requestNewPublishPermissions");
				
				session.requestNewPublishPermissions(new Session.NewPermissionsRequest(mActivity, PERMISSIONS));
			}
		}
	}

	private boolean isSessionValid()
	{
		Session session = Session.getActiveSession();
		if (session == null)
		{
			return false;
		}

		return session.isOpened();
	}

	private void makeMeRequest(final Session session)
	{
		Log.v(TAG, "makeMeRequest()");
		
		Request request = Request.newMeRequest(session, new Request.GraphUserCallback()
		{
			@Override
			public void onCompleted(GraphUser user, Response response)
			{
				// A reply for a session that is no longer active is not forwarded as a profile.
				if (session == Session.getActiveSession())
				{
					if (user != null)
					{
						Log.v(TAG, "id = [" + user.getId() + "]");
						Log.v(TAG, "name = [" + user.getName() + "]");
						
						// The link passed to native code is a picture URL built from the user id,
						// not a field of the response.
						nativeResponseMyProfile(user.getId(), user.getName(), getPictureURL(user.getId()), "");
					}
				}
				if (response.getError() != null)
				{
					handleError(response.getError()); 
					
					// On error native code gets empty id, name and link with the SDK's error
					// message in the last argument.
					nativeResponseMyProfile("", "", "", response.getError().getErrorMessage());
				}
			}
		});
		request.executeAsync();
	}

	private String getPictureURL(String targetId)
	{
		return String.format("https://graph.facebook.com/%s/picture", targetId);
	}
	
	private void makeFriendsRequest(final Session session)
	{
		Log.v(TAG, "makeFriendsRequest()");
		
		Request request = Request.newMyFriendsRequest(session, new Request.GraphUserListCallback() 
		{

			@Override
			public void onCompleted(List<GraphUser> users, Response response) 
			{
				if (response.getError() != null)
				{
					handleError(response.getError());
					// Native code still gets an answer: an empty list.
					nativeResponseFriendsList("");
				}
				else
				{
					// For example, two friends with ids "1" and "2" give
					// {"Friends":[{"friendid":"1"},{"friendid":"2"}]}.
					String listJson = MakeFriendsJson(users);
					
					nativeResponseFriendsList(listJson);
				}
			}
		});
		request.executeAsync();	
	}
	
	private void makeInviteFriendsRequest(final Session session)
	{
		Log.v(TAG, "makeInviteFriendsRequest()");
		
		String q = null;
		
		// mAllFriends is read when the query is built, not when the request was asked for.
		if(mAllFriends)
		{
			// FQL Query which tells us whether my friends have installed the app
			q = "SELECT uid, name, pic_small, is_app_user FROM user WHERE uid IN "
					+ "(SELECT uid2 FROM friend WHERE uid1=me()) "
					+ "AND is_app_user!=1 ORDER BY name";
		}
		else
		{
			// FQL Query which tells us whether my friends have installed the app
			q = "SELECT uid, name, pic_small, is_app_user FROM user WHERE uid IN "
					+ "(SELECT uid2 FROM friend WHERE uid1=me()) "
					+ "AND is_app_user=1 ORDER BY name";
		}
		
		Bundle params = new Bundle();
		params.putString("q", q);
		
		// The FQL text goes as the q parameter of a GET to /fql, sent as a batch holding this one
		// request.
		Request.executeBatchAsync(
			new Request(session, "/fql", params, HttpMethod.GET, new Request.Callback()
			{ 
				@Override 
				public void onCompleted(Response response)
				{
					Log.i(TAG, "Result: " + response.toString());
					 
					try
					{ 
						// If the response has no graph object or no data array, the exception
						// lands in one of the catches below and native code gets an empty string.
						JSONArray jsonData = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
						
						JSONArray friendsArray = new JSONArray();
						
						for(int i = 0; i < jsonData.length(); i++)
						{
							JSONObject dataObject = (JSONObject)jsonData.get(i);
							
							JSONObject obj = new JSONObject();
							obj.put("id", dataObject.getString("uid"));
							obj.put("name", dataObject.getString("name"));
							// The picture URL is built from uid like the other friend lists;
							// pic_small from the query is not used.
							obj.put("picture", getPictureURL(dataObject.getString("uid")));
							
							friendsArray.put(obj);
						}
						
						JSONObject friendsObj = new JSONObject();
						friendsObj.put("Friends", friendsArray);
						
						// A pending refresh throws this list away and asks native code to request
						// it again, instead of delivering possibly stale data.
						if(mNeedRefreshInvite)
						{
							mNeedRefreshInvite = false;
							nativeRequestInviteList();
						}
						else
							nativeResponseInviteFriendsList(friendsObj.toString());
					}
					catch(JSONException e)
					{
						e.getStackTrace();
						
						if(mNeedRefreshInvite)
							mNeedRefreshInvite = false;
						nativeResponseInviteFriendsList("");
					}
					catch(Exception e)
					{
						e.getStackTrace();
						
						if(mNeedRefreshInvite)
							mNeedRefreshInvite = false;
						nativeResponseInviteFriendsList("");
					}
				} 
			})
		);
	}
	
	/**
	 * Posts the five stored fields to me/feed. On completion it shows a localized success or
	 * failure alert, with the service name inserted into the message's format string.
	 */
	private void _postRequest(String link, String picture, String name, String caption, String description)
	{
		Bundle params = new Bundle();
		
		params.putString("link", link);
		params.putString("picture", picture);
		params.putString("name", name);
		params.putString("caption", caption);
		params.putString("description", description);
		
		Request request = new Request(Session.getActiveSession(), "me/feed", params, HttpMethod.POST, new Request.Callback()
		{
			@Override
			public void onCompleted(Response response)
			{
				Log.i(TAG, response.toString());
				
				if (response.getError() != null)
				{
					ShowAlertDialog(String.format(BirzzleFever.mStrings.getString(LocalizableStrings.TextIdx.TEXT_SNS_POSTING_FAIL.ordinal(), BirzzleFever.mCountry), "Facebook"));
				}
				else
				{
					ShowAlertDialog(String.format(BirzzleFever.mStrings.getString(LocalizableStrings.TextIdx.TEXT_SNS_POSTING_SUCCESS.ordinal(), BirzzleFever.mCountry), "Facebook"));
				}
			}
		});
		request.executeAsync();
	}

	private String MakeFriendsJson(List<GraphUser> users)
	{
		String ret = "";
		
		try
		{
			JSONArray friendsArray = new JSONArray();
			
			// An empty user list still yields {"Friends":[]}; only a JSON error yields an empty
			// string.
			for(int i = 0; i < users.size(); i++)
			{
				GraphUser user = users.get(i);
				
				JSONObject obj = new JSONObject();
				obj.put("friendid", user.getId());
				
				friendsArray.put(obj);
			}
			
			JSONObject friendsObj = new JSONObject();
			friendsObj.put("Friends", friendsArray);
			
			ret = friendsObj.toString();
		}
		catch(JSONException e)
		{
			e.getStackTrace();
			
			ret = "";
		}
		
		return ret;
	}

	private String MakeInviteFriendsJson(List<GraphUser> users)
	{
		String ret = "";
		
		try
		{
			JSONArray friendsArray = new JSONArray();
			
			for(int i = 0; i < users.size(); i++)
			{
				GraphUser user = users.get(i);
				
				JSONObject obj = new JSONObject();
				obj.put("id", user.getId());
				obj.put("name", user.getName());
				obj.put("picture", getPictureURL(user.getId()));
				
				friendsArray.put(obj);
			}
			
			JSONObject friendsObj = new JSONObject();
			friendsObj.put("Friends", friendsArray);
			
			ret = friendsObj.toString();
		}
		catch(JSONException e)
		{
			e.getStackTrace();
			
			ret = "";
		}
		
		return ret;
	}
	
	private void handleError(FacebookRequestError error)
	{
		if (error != null)
		{
			Log.v(TAG, "handleError(" + error.getErrorType() + ")");
			
			switch (error.getCategory())
			{
				default:
					break;
			}
		}
	}

	/****************************************************************************************
	 * private void onSessionStateChange(Session session, 
	 *									 SessionState state,
	 *									 Exception exception) - facebook box의 세션 사항 변경정보 콜백
	 *@param session의 참조	    
	 *@param state 상태    
	 *@param exception 예외사항 
	 *****************************************************************************************/
	private void onSessionStateChange(Session session, SessionState state, Exception exception)
	{
		Log.v(TAG, "onSessionStateChange() : " + state);
		
		// On OPENED, a cancellation is only logged. An authorization failure closes and clears the
		// token only when the session was already marked valid. Any other OPENED handles the first
		// open since the flag was last cleared.
		if (state.equals(SessionState.OPENED))
		{
			if (exception instanceof FacebookOperationCanceledException)
			{
				Log.v(TAG, exception.toString());
			}
			else if (exception instanceof FacebookAuthorizationException)
			{
				Log.v(TAG, exception.toString());
				
				if (mIsSessionValid)
					session.closeAndClearTokenInformation();
			}
			else
			{
				Log.v(TAG, "FB ACCESS TOKEN received");
								
				if (!mIsSessionValid)
				{
					mIsSessionValid = true;
					
					// With nothing pending, native code is told the login succeeded and gets state
					// code 0. A pending post goes back through performPublish so the permission is
					// checked again; a pending friend list runs directly.
					if(pendingAction == PendingAction.NONE)
					{
						nativeFacebookLoginSuccess(true);
						nativeSessionStateChanged(1, 0);
					}
					else if(pendingAction == PendingAction.POST_STATUS_UPDATE)
					{
						mInterface.performPublish(PendingAction.POST_STATUS_UPDATE);
					}
					else
						handlePendingAction();
				}
			}
		}
		else if(state.equals(SessionState.CLOSED))
		{
			Log.v(TAG, "mIsSessionValid = " + mIsSessionValid);
			Log.v(TAG, "pendingAction = " + pendingAction);

			if (mIsSessionValid)
				mIsSessionValid = false;
			
			// Every CLOSED reports state code 1, whether it came from Logout or from the SDK.
			nativeSessionStateChanged(1, 1);
		}
		else if(state.equals(SessionState.CLOSED_LOGIN_FAILED))
		{
			// A failed login reports state code 2 and false. A pending friend list is dropped, but
			// a pending post stays for the next successful open.
			nativeSessionStateChanged(1, 2);
			nativeFacebookLoginSuccess(false);
			
			if(pendingAction == PendingAction.REQUEST_FRIENDS)
				pendingAction = PendingAction.NONE;
		}
		else if(state.equals(SessionState.OPENED_TOKEN_UPDATED))
		{
			// Reached after a permission grant, which resumes a post waiting in performPublish.
			handlePendingAction();
		}
	}

	private void handlePendingAction()
	{
		Log.v(TAG, "handlePendingAction()");
		
		// The action is copied and reset before it runs, so a state callback fired by the work
		// itself finds NONE and does not repeat it.
		PendingAction previouslyPendingAction = pendingAction;

		switch (previouslyPendingAction)
		{
			case POST_STATUS_UPDATE:
				pendingAction = PendingAction.NONE;
				
				_postRequest(mStrLink, mStrPicture, mStrName, mStrCaption, mStrDescription);
				break;
			case REQUEST_FRIENDS:
				pendingAction = PendingAction.NONE;
				
				mInterface.makeInviteFriendsRequest(Session.getActiveSession());
				break;
			default:
				break;
		}
	}

	private boolean hasPublishPermission() 
	{
		Session session = Session.getActiveSession();
		// False when there is no active session or the granted permission list lacks
		// publish_actions.
		return session != null && session.getPermissions().contains("publish_actions");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Session session = Session.getActiveSession();
		// The login and permission screens return through here, and the session needs this result
		// to finish and fire its status callback.
		session.onActivityResult(mActivity, requestCode, resultCode, data);
	}

	public void onResume()
	{
		Session session = Session.getActiveSession();
		// Paired with onPause, so the status callback is registered only while the activity is
		// resumed.
		session.addCallback(statusCallback);
	}

	public void onPause()
	{
		Session session = Session.getActiveSession();
		session.removeCallback(statusCallback);
	}
	
	private void showDialogWithoutNotificationBar(String action, Bundle params)
	{
		// The action name is matched case-insensitively. Any other action leaves the previous
		// dialog type in place, and the completion handler then follows that type.
		if(action.compareToIgnoreCase("feed") == 0)
			mDialogType = 1;
		else if(action.compareToIgnoreCase("apprequests") == 0)
			mDialogType = 2;
		
		dialog = (new WebDialog.Builder(mActivity, Session.getActiveSession(), action, params)).setOnCompleteListener(new WebDialog.OnCompleteListener()
		{
            @Override
            public void onComplete(Bundle values, FacebookException error)
            {
            	if(values != null)
            	{
            		Log.v(TAG, "onComplete[" + values.toString() + "]");
            		
            		// For apprequests, a result holding a "request" key returns the stored invite
            		// id to native code. Any other outcome, including a cancel that delivers no
            		// values, returns an empty string; feed results are not reported.
            		switch(mDialogType)
            		{
	        			case 1:
	        				break;
	        				
	        			case 2:
	                		if(values.containsKey("request"))
								nativeResponseInvite(mStrInviteID);
	                		else
								nativeResponseInvite("");
	        				break;
            		}
            	}
            	else
            	{
            		switch(mDialogType)
            		{
	        			case 1:
	        				break;
	        				
	        			case 2:
							nativeResponseInvite("");
	        				break;
            		}
            	}
            	
            	if(error != null)
            	{
            		if(!(error instanceof FacebookOperationCanceledException))
            		{
            			Log.v(TAG, "WebDialog Error!!!\n");
            		}
            	}
				
				// The references are cleared once the dialog finishes, so a finished dialog is not
				// kept alive.
				dialog = null;
				dialogAction = null;
				dialogParams = null;
            }
        }).build();

		// Full screen: hide the notification bar
		Window dialog_window = dialog.getWindow();
        // Passing the flag as both value and mask changes only that bit, and it is set before
        // show().
        dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
        // The action and parameters are recorded before show, and onComplete clears them again.
        dialogAction = action;
        dialogParams = params;
		
		dialog.show();
	}
}
