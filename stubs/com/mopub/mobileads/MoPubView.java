// Stand-in for the MoPub ads SDK's banner view; no ad service can be reached here, so every
// load ends in NO_FILL.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);
		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
		void onBannerClicked(MoPubView banner);
		void onBannerExpanded(MoPubView banner);
		void onBannerCollapsed(MoPubView banner);
	}

	private BannerAdListener mListener;

	public MoPubView(Context context) {
		super(context);
	}

	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setBannerAdListener(BannerAdListener listener) {
		mListener = listener;
	}

	public void loadAd() {
		if (mListener != null)
			mListener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
	}

	public void destroy() {
		mListener = null;
		removeAllViews();
	}
}
