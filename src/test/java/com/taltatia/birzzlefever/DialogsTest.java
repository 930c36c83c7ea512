/*
 * Opens each dialog the native game asks for through BirzzleFever's static calls, then checks its
 * texts, its defaults and what its buttons hand back to native code. The native responses are
 * recorded as strings such as "nativeResponseNickName(abc)", so the tests compare them in order or
 * count them.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

public class DialogsTest extends GameTest {
	static String text(Dialog d, int id) {
		return ((TextView)d.findViewById(id)).getText().toString();
	}

	static void type(Dialog d, int id, String s) {
		((TextView)d.findViewById(id)).setText(s);
	}

	/** Runs what the game posted, then gives the dialog that it opened. */
	static Dialog opened() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/** On a Korean device, as the game opens it. */
	static Dialog addressBook(String code, String phone, String name) {
		Locale locale = Locale.getDefault();
		// The default locale is Korea only while the dialog is built and is restored afterwards,
		// so other tests keep theirs.
		Locale.setDefault(Locale.KOREA);
		try {
			BirzzleFever.ShowAddressBookDialog(code, phone, name);
			return opened();
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void addressBookHandsTheInternationalNumberAndNameToTheGame() throws Exception {
		launch();
		// Calling setDefaultInfo on a dialog that was never shown must not throw.
		new CustomDialog(game, null, null, null, null).setDefaultInfo("+44", "1", "Kim");
		// "+44" with the local "07400123456" selects the UK (영국), and confirm hands the E.164 form
		// "+447400123456" with the name.
		Dialog d = addressBook("+44", "07400123456", "Kim");
		assertEquals("Sync with AddressBook friends.", text(d, R.id.TextTitle));
		assertEquals("Register", text(d, R.id.confirm));
		assertEquals("Close", text(d, R.id.cancel));
		assertEquals("영국", ((Spinner)d.findViewById(R.id.spinner1)).getSelectedItem());
		d.findViewById(R.id.confirm).performClick();
		assertFalse(d.isShowing());

		// With no code or phone given, the dialog takes the line number: "+821099998888" selects
		// Korea and shows the local "01099998888".
		shadowOf(game.getSystemService(TelephonyManager.class)).setLine1Number("+821099998888");
		d = addressBook("", "", "");
		assertEquals("대한민국", ((Spinner)d.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals("01099998888", text(d, R.id.EditPhone));
		type(d, R.id.EditNickName, "Lee");
		d.findViewById(R.id.confirm).performClick();

		// A number that cannot be parsed comes back as typed, and cancel then hands "" and "".
		d = addressBook("+82", "x", "Kim");
		assertEquals("x", ((CustomDialog)d).getInternationalNumber());
		d.findViewById(R.id.cancel).performClick();
		assertFalse(d.isShowing());
		assertEquals(List.of("nativeResponseAddressBook(+447400123456, Kim)", "nativeResponseAddressBook(+821099998888, Lee)",
			"nativeResponseAddressBook(, )"), calls("nativeResponseAddressBook"));

		// The policy link opens a separate web dialog over the address book one.
		d.findViewById(R.id.policy).performClick();
		Dialog web = ShadowDialog.getLatestDialog();
		assertTrue(web != d && web.isShowing());
		assertEquals("http://www.policy.example/pp.html", shadowOf((WebView)web.findViewById(R.id.wb_webview)).getLastLoadedUrl());
	}

	@Test
	public void nickNameAndWeiboLoginHandWhatWasTypedToTheGame() throws Exception {
		launch();
		BirzzleFever.ShowNickNameDialog("abcdefghijkl");
		Dialog n = opened();
		assertEquals("Please enter a nickname.", text(n, R.id.title));
		assertEquals("OK", text(n, R.id.confirm));
		assertEquals("Cancel", text(n, R.id.cancel));
		// A name longer than ten characters is cut to its first ten.
		assertEquals("abcdefghij", text(n, R.id.nickname));
		// Both buttons are enabled only for 1, and 0 and 2 disable both.
		for (int i = 0; i < 3; i++) {
			((NickNameInputDialog)n).enableButtons(i);
			assertEquals(i == 1, n.findViewById(R.id.cancel).isEnabled());
			assertEquals(i == 1, n.findViewById(R.id.confirm).isEnabled());
		}
		// Spaces are removed, so "a b c" reaches the game as "abc".
		type(n, R.id.nickname, "a b c");
		n.findViewById(R.id.confirm).performClick();
		assertFalse(n.isShowing());
		BirzzleFever.ShowNickNameDialog("");
		opened().findViewById(R.id.cancel).performClick();
		assertEquals(List.of("nativeResponseNickName(abc)", "nativeResponseNickName()"), calls("nativeResponseNickName"));

		BirzzleFever.ShowWeiboLoginDialog(true, "id", "pw");
		Dialog w = opened();
		assertEquals("Remember", text(w, R.id.WeiboRemember));
		assertTrue(((CheckBox)w.findViewById(R.id.WeiboRemember)).isChecked());
		// Login with nothing retyped hands the loaded id, password and remember flag.
		w.findViewById(R.id.loginconfirm).performClick();
		assertFalse(w.isShowing());
		BirzzleFever.ShowWeiboLoginDialog(false, "", "");
		w = opened();
		assertEquals("ID", ((TextView)w.findViewById(R.id.WeiboEditID)).getHint().toString());
		assertEquals("Password", ((TextView)w.findViewById(R.id.WeiboEditPassword)).getHint().toString());
		// Cancel ignores what was typed.
		type(w, R.id.WeiboEditID, "typed");
		w.findViewById(R.id.logincancel).performClick();
		assertFalse(w.isShowing());
		assertEquals(List.of("nativeResponseWeiboLogin(id, pw, true)", "nativeResponseWeiboLogin(, , false)"), calls("nativeResponseWeiboLogin"));
	}

	@Test
	public void webviewDialogClosesWhenThePageIsLoaded() throws Exception {
		launch();
		BirzzleFever.ShowWebviewDialog("http://127.0.0.1/p");
		Dialog d = opened();
		WebView web = d.findViewById(R.id.wb_webview);
		assertEquals("http://127.0.0.1/p", shadowOf(web).getLastLoadedUrl());
		// Close stays disabled until the page has finished loading.
		assertFalse(d.findViewById(R.id.bt_close).isEnabled());
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/p");
		assertTrue(d.findViewById(R.id.bt_close).isEnabled());
		d.findViewById(R.id.bt_close).performClick();
		assertFalse(d.isShowing());
		assertEquals(1, count("nativeWebviewClose()"));
		// A dialog made with false closes without telling the game, so the count stays at 1.
		new WebviewDialog(game, "http://127.0.0.1/p", false).show();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_close).performClick();
		assertEquals(1, count("nativeWebviewClose()"));
		BirzzleFever.ShowWebviewDialog("http://127.0.0.1/p");
		d = opened();
		web = d.findViewById(R.id.wb_webview);
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/p");
		// Back after loading also tells the game, which makes 2.
		d.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, count("nativeWebviewClose()"));
		// Skip tells the game even on a dialog made with false.
		new WebviewDialog(game, "http://127.0.0.1/p", false).Skip();
		assertEquals(3, count("nativeWebviewClose()"));
	}
}
