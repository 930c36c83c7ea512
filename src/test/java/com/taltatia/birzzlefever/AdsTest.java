/*
 * Drives the game's ad calls in Robolectric: the banner popup it shows and hides, and the answers
 * an interstitial gives the game. Each call takes effect on the main looper, so the tests idle it
 * before asserting.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;

import com.mopub.mobileads.MoPubView;


import org.junit.Test;

public class AdsTest extends GameTest {
	@Test
	public void bannerShowsOnceThenHides() throws Exception {
		launch();
		MopubInterface.ShowBanner();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(game.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(popup.getContentView().findViewById(R.id.bannerview) instanceof MoPubView);
		// A second ShowBanner while the banner is up must keep the same popup and open no new one.
		MopubInterface.ShowBanner();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(popup, shadowOf(game.getApplication()).getLatestPopupWindow());
		MopubInterface.HideBanner();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(popup.isShowing());
	}

	@Test
	public void interstitialWithoutFillAnswersFalse() throws Exception {
		launch();
		// Each of the three shows answers false because no ad is ready, and the load between them
		// adds no answer, so the count is 3.
		MopubInterface.ShowInterstitial();
		MopubInterface.LoadInterstitial();
		MopubInterface.ShowInterstitial();
		MopubInterface.ShowInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, count("nativeMopubInterstitialDismiss(false)"));
	}
}
