package com.taltatia.birzzlefever;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;

public class DialogsTest extends GameTest {
	static String text(Dialog d, int id) {
		return ((TextView)d.findViewById(id)).getText().toString();
	}

	static void type(Dialog d, int id, String s) {
		((TextView)d.findViewById(id)).setText(s);
	}

	@Test
	public void customDialogTakesCountryPhoneAndName() throws Exception {
		launch();
		boolean[] left = {false};
		CustomDialog d = new CustomDialog(game, "t", "m", v -> left[0] = true, v -> {});
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.KOREA);
		try {
			d.show();
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals("Sync with AddressBook friends.", text(d, R.id.TextTitle));
		assertEquals("Register", text(d, R.id.confirm));
		assertEquals("Close", text(d, R.id.cancel));
		assertEquals("Privacy and Policy", text(d, R.id.policy));
		assertEquals("대한민국", ((Spinner)d.findViewById(R.id.spinner1)).getSelectedItem());
		type(d, R.id.EditPhone, "01012345678");
		assertEquals("+821012345678", d.getInternationalNumber());
		type(d, R.id.EditPhone, "x");
		assertEquals("x", d.getInternationalNumber());
		shadowOf(game.getSystemService(TelephonyManager.class)).setLine1Number("+821099998888");
		d.setDefaultInfo("+82", "", "Kim");
		assertEquals("01099998888", text(d, R.id.EditPhone));
		assertEquals("Kim", d.getNickName());
		d.findViewById(R.id.confirm).performClick();
		assertTrue(left[0]);
		d.findViewById(R.id.policy).performClick();
		Dialog web = ShadowDialog.getLatestDialog();
		assertTrue(web != d && web.isShowing());
		assertEquals("http://www.policy.example/pp.html", shadowOf((WebView)web.findViewById(R.id.wb_webview)).getLastLoadedUrl());
	}

	@Test
	public void nickNameAndWeiboDialogs() throws Exception {
		launch();
		NickNameInputDialog n = new NickNameInputDialog(game, "t", "c", v -> {}, v -> {});
		n.show();
		assertEquals("Please enter a nickname.", text(n, R.id.title));
		assertEquals("OK", text(n, R.id.confirm));
		assertEquals("Cancel", text(n, R.id.cancel));
		type(n, R.id.nickname, "a b c");
		assertEquals("abc", n.getNickName());
		n.setDefaultName("abcdefghijkl");
		assertEquals("abcdefghij", n.getNickName());
		for (int i = 0; i < 3; i++) {
			n.enableButtons(i);
			assertEquals(i == 1, n.findViewById(R.id.cancel).isEnabled());
			assertEquals(i == 1, n.findViewById(R.id.confirm).isEnabled());
		}
		WeiboLoginDialog w = new WeiboLoginDialog(game, "t", "c", v -> {}, v -> {});
		w.setLoadedInfo(true, "id", "pw");
		w.show();
		assertEquals("id", w.getID());
		assertEquals("pw", w.getPW());
		assertTrue(w.isRemember());
	}

	static int closes() {
		return Collections.frequency(nativeCalls(), "nativeWebviewClose()");
	}

	WebView open(boolean callback) {
		new WebviewDialog(game, "http://127.0.0.1/p", callback).show();
		return ShadowDialog.getLatestDialog().findViewById(R.id.wb_webview);
	}

	@Test
	public void webviewDialogClosesWhenThePageIsLoaded() throws Exception {
		launch();
		WebView web = open(true);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("http://127.0.0.1/p", shadowOf(web).getLastLoadedUrl());
		assertFalse(d.findViewById(R.id.bt_close).isEnabled());
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/p");
		assertTrue(d.findViewById(R.id.bt_close).isEnabled());
		d.findViewById(R.id.bt_close).performClick();
		assertFalse(d.isShowing());
		assertEquals(1, closes());
		open(false);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_close).performClick();
		assertEquals(1, closes());
		web = open(true);
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/p");
		ShadowDialog.getLatestDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, closes());
		new WebviewDialog(game, "http://127.0.0.1/p", false).Skip();
		assertEquals(3, closes());
	}
}
