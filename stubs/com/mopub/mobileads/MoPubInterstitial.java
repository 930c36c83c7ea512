// Stand-in for the MoPub ads SDK's interstitial; no ad service can be reached here, so every
// load ends in NO_FILL and nothing is ever ready to show.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);
		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
		void onInterstitialShown(MoPubInterstitial interstitial);
		void onInterstitialClicked(MoPubInterstitial interstitial);
		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private InterstitialAdListener mListener;

	public MoPubInterstitial(Activity activity, String adUnitId) {
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		mListener = listener;
	}

	public void load() {
		if (mListener != null)
			mListener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
	}

	public boolean isReady() {
		return false;
	}

	public boolean show() {
		return false;
	}

	public void destroy() {
		mListener = null;
	}
}
