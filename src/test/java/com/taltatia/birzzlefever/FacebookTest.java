/*
 * Drives the game's static Facebook calls against the in-memory Graph and Session classes, and
 * checks what each call reports back to the game through the native log. Each test starts with a
 * cleared Graph, no active session and the interface's session flag reset, then launches the game.
 * Each test ends by logging out. Work posted to the main looper runs only when idle() is called,
 * so nearly every call is followed by it before the asserts.
 */
package com.taltatia.birzzlefever;

import static com.taltatia.birzzlefever.FacebookInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.Graph;
import com.facebook.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class FacebookTest extends GameTest {
	@Before
	public void freshSession() throws Exception {
		Graph.clear();
		Session.setActiveSession(null);
		// The private static mIsSessionValid flag outlives a test, so reflection sets it back to
		// false before the next launch.
		Field valid = FacebookInterface.class.getDeclaredField("mIsSessionValid");
		valid.setAccessible(true);
		valid.set(null, false);
		launch();
		idle();
	}

	@After
	public void logOut() {
		Logout();
		idle();
	}

	/**
	 * Runs the tasks queued on the main looper, so that posted results reach the game before the
	 * asserts read the log.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void login() {
		assertTrue(Login());
		idle();
	}

	@Test
	public void logsInAndOut() {
		assertFalse(IsConnected());
		login();
		// A second Login on an open session still returns true but adds no new success or
		// state-change call: both are counted once.
		login();
		assertTrue(IsConnected());
		assertTrue(IsSessionValid());
		assertFalse(GetAccessToken().isEmpty());
		assertEquals(1, count("nativeFacebookLoginSuccess(true)"));
		assertEquals(1, count("nativeSessionStateChanged(1, 0)"));
		Logout();
		idle();
		assertFalse(IsConnected());
		assertFalse(IsSessionValid());
		assertEquals(1, count("nativeSessionStateChanged(1, 1)"));
	}

	@Test
	public void keepsTheSessionAcrossRecreation() {
		login();
		String token = GetAccessToken();
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// Clearing the active session means the rebuilt activity can only get the login back from
		// the saved bundle.
		Session.setActiveSession(null);
		controller = Robolectric.buildActivity(BirzzleFever.class).setup(state);
		idle();
		assertTrue(IsConnected());
		assertEquals(token, GetAccessToken());
	}

	@Test
	public void answersProfile() {
		// Before login both profile calls return false, yet the error 9001 reply reaches the game
		// only once.
		assertFalse(GetMyProfile());
		assertFalse(RequestMyProfile());
		assertEquals(1, count("nativeResponseMyProfile(, , , ERROR CODE[9001])"));
		login();
		GetMyProfile();
		idle();
		// Logged in but with no user set in the Graph, the reply carries empty fields and the
		// Graph's error text.
		assertEquals(1, count("nativeResponseMyProfile(, , , No user is set in the Graph)"));
		Graph.setMe("100", "Kim");
		assertTrue(RequestMyProfile());
		idle();
		// The picture URL is built from the user id, here 100.
		assertEquals(1, count("nativeResponseMyProfile(100, Kim, https://graph.facebook.com/100/picture, )"));
	}

	@Test
	public void listsFriends() {
		Graph.setMe("100", "Kim");
		Graph.addFriend("3", "Cy", false);
		Graph.addFriend("1", "Ann", true);
		Graph.addFriend("2", "Bob", false);
		login();
		assertTrue(RequestFriendsList());
		idle();
		// The plain friends list keeps the order in which friends were added, 3, 1, 2, whatever
		// their flag.
		assertTrue(nativeCalls().contains("nativeResponseFriendsList({\"Friends\":[{\"friendid\":\"3\"},{\"friendid\":\"1\"},{\"friendid\":\"2\"}]})"));
		RequestInviteFriendsList(false);
		idle();
		// With false only the friend added with true is offered. With true the other two come back
		// ordered 2 then 3, though 3 was added first.
		assertEquals(inviteList("1", "Ann"), nativeCalls().get(nativeCalls().size() - 1));
		RequestInviteFriendsList(true);
		idle();
		assertEquals(inviteList("2", "Bob", "3", "Cy"), nativeCalls().get(nativeCalls().size() - 1));
	}

	/** The invite list call that the game gets for these ids and names, in this order. */
	static String inviteList(String... idsAndNames) {
		String friends = "";
		// Steps two at a time, so the arguments must come in id, name pairs. An odd count reads
		// past the end of the array.
		for (int i = 0; i < idsAndNames.length; i += 2)
			friends += (i > 0 ? "," : "") + "{\"id\":\"" + idsAndNames[i] + "\",\"name\":\"" + idsAndNames[i + 1]
				+ "\",\"picture\":\"https:\\/\\/graph.facebook.com\\/" + idsAndNames[i] + "\\/picture\"}";
		return "nativeResponseInviteFriendsList({\"Friends\":[" + friends + "]})";
	}

	@Test
	public void invites() {
		Graph.setMe("100", "Kim");
		login();
		SendInviteMessage("7");
		idle();
		// button1 is the dialog's positive button. Accepting reports the invited id 7 to the game.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		idle();
		SendInviteMessage("8");
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// button2 is the negative button. It closes the dialog and the game gets an empty invite
		// reply, never one naming 8.
		dialog.findViewById(android.R.id.button2).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(nativeCalls().contains("nativeResponseInvite(7)"));
		assertTrue(nativeCalls().contains("nativeResponseInvite()"));
		assertFalse(reached("nativeResponseInvite(8"));
	}

	@Test
	public void posts() {
		Graph.setMe("100", "Kim");
		login();
		// The session starts without publish_actions, yet the first post still lands in the Graph
		// and a success alert shows.
		assertFalse(Session.getActiveSession().getPermissions().contains("publish_actions"));
		PostMessage("http://l", "http://p", "N", "C", "D");
		idle();
		Bundle post = Graph.getPosts().get(0);
		assertEquals("http://l http://p N C D", post.getString("link") + " " + post.getString("picture") + " "
			+ post.getString("name") + " " + post.getString("caption") + " " + post.getString("description"));
		assertEquals("Successfully posted on Facebook.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A second post adds a second entry rather than replacing the first.
		PostMessage("http://l", "http://p", "N", "C", "D");
		idle();
		assertEquals(2, Graph.getPosts().size());
	}
}
