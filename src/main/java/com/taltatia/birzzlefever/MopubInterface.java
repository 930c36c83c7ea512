/*
 * Shows MoPub banner and interstitial ads on the UI thread in response to static calls. Each
 * static entry point posts a message to a main-looper handler, which hands the work to the most
 * recently constructed instance, held in mInterface. A banner lives in a static PopupWindow that
 * is created on show and destroyed on hide. The interstitial is rebuilt on each load, and
 * mInterstitialLoadFail records how that load went. Each show request ends in a
 * nativeMopubInterstitialDismiss call: false when nothing could be shown, and true once a shown ad
 * is dismissed.
 */
package com.taltatia.birzzlefever;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class MopubInterface implements MoPubInterstitial.InterstitialAdListener, MoPubView.BannerAdListener
{
	private static final String TAG = "[Birzzle]";
	/**
	 * Set by each constructor call. The static handler and the private helpers send all work to
	 * this instance, so a MopubInterface must exist before any message is handled.
	 */
	private static MopubInterface mInterface;
	
	/**
	 * Non-null only while a banner is on screen, so _showBanner and _hideBanner use it as the
	 * shown/hidden flag.
	 */
	private static PopupWindow popupWindow = null;

	private Activity mActivity;
	private Context mContext;
	
	private MoPubInterstitial mMoPubInterstitial;
	private MoPubView mBanner;
	
	public static final int ENUM_ShowBanner = 1001;
	public static final int ENUM_HideBanner = 1002;
	public static final int ENUM_ShowInterstitial = 1003;
	public static final int ENUM_LoadInterstitial = 1004;
	
	/**
	 * True after the last load reported failure. It is cleared by a successful load, or when
	 * _showInterstitial consumes it.
	 */
	private boolean mInterstitialLoadFail = false;
	
	/**
	 * Bound to the main looper, so ad views are created and shown on the UI thread whichever
	 * thread calls the static methods. Each message code maps to one private method.
	 */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage (Message msg) {
			switch (msg.what)
			{
			case ENUM_ShowBanner : {
				mInterface._showBanner();
			}	break;
			case ENUM_HideBanner : {
				mInterface._hideBanner();
			}	break;
			case ENUM_ShowInterstitial : {
				mInterface._showInterstitial();
			}	break;
			case ENUM_LoadInterstitial : {
				mInterface._loadInterstitial();
			}	break;
			default : {}	break;
			}
		}
	};
	
	public MopubInterface (Activity activity, Context context) 
	{
		mActivity = activity;
		mContext = context;
		mInterface = this;
	}
	
	public static void HideBanner ()
	{
		// arg1 and arg2 are unused; only what selects the action.
		Message msg = Message.obtain (handler, ENUM_HideBanner, 0, 0);
		handler.sendMessage (msg);
	}
	
	public static void LoadInterstitial ()
	{
		Message msg = Message.obtain (handler, ENUM_LoadInterstitial, 0, 0);
		handler.sendMessage (msg);
	}
	
	public static void ShowBanner ()
	{
		Message msg = Message.obtain (handler, ENUM_ShowBanner, 0, 0);
		handler.sendMessage (msg);
	}
	
	public static void ShowInterstitial ()
	{
		// The in-process flag is set before queueing, so it is already on when the show message is
		// handled.
		BirzzleFever.SetInProcess(true);
		Message msg = Message.obtain (handler, ENUM_ShowInterstitial, 0, 0);
		handler.sendMessage (msg);
	}

	@Override
	public void onBannerCollapsed(MoPubView banner)
	{
		Log.d(TAG, "Banner collapsed callback.");
	}

	@Override
	public void onBannerExpanded(MoPubView banner)
	{
		Log.d(TAG, "Banner expanded callback.");
	}

	@Override
	public void onBannerLoaded(MoPubView banner)
	{
		Log.d(TAG, "Banner loaded callback.");
	}

	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode)
	{
		Log.d(TAG, "Banner failed callback with: " + errorCode.toString());
	}

	@Override
	public void onBannerClicked(MoPubView banner)
	{
		Log.d(TAG, "Banner clicked callback.");
	}

	
	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial)
	{
		Log.d(TAG, "Interstitial loaded successfully.");
		mInterstitialLoadFail = false;
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode)
	{
		Log.d(TAG, "Interstitial failed to load with error: " + errorCode.toString());
		mInterstitialLoadFail = true;
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial)
	{
		Log.d(TAG, "Interstitial shown.");
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial)
	{
		Log.d(TAG, "Interstitial clicked.");
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial)
	{
		Log.d (TAG, "Interstitial dismissed.");
		// Reports a shown ad's dismissal with true, unlike the false reports _showInterstitial
		// sends when nothing is displayed.
		nativeMopubInterstitialDismiss (true);
	}

	// private methods
	private void _hideBanner () {
		// With no banner up this is a no-op. Both fields are reset to null so the next ShowBanner
		// builds a fresh banner.
		if (popupWindow != null)
		{
			mInterface.mBanner.destroy();
			mInterface.mBanner = null;
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	private void _loadInterstitial ()
	{
		int orientation = BirzzleFever.mBirzzle.getRequestedOrientation();

		try {
			Log.v (TAG, "_loadInterstitial(" + orientation + ")");
			// The previous interstitial is destroyed before it is replaced, so only one is held at
			// a time.
			if (mMoPubInterstitial != null)
				mMoPubInterstitial.destroy();
			// Any orientation but landscape, including unspecified, takes the portrait unit.
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
				mMoPubInterstitial = new MoPubInterstitial (mActivity, "YOUR_LANDSCAPE_INTERSTITIAL_AD_UNIT_ID");
			else
				mMoPubInterstitial = new MoPubInterstitial (mActivity, "YOUR_PORTRAIT_INTERSTITIAL_AD_UNIT_ID");

			mMoPubInterstitial.setInterstitialAdListener(this);
			mMoPubInterstitial.load();
		} catch (Exception e)
		{
			// On any failure the field is cleared, so a later show request takes the null path and
			// reports false.
			mMoPubInterstitial = null;
		}
	}
	
    private void _showBanner () 
    {
    	// A banner already up is left alone, so repeated ShowBanner calls do not stack popups.
    	if (popupWindow == null)
    	{
    		try 
    		{
    			LayoutInflater inflater = (LayoutInflater)mInterface.mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    			View v = inflater.inflate (R.layout.mopub, null);
    			popupWindow = new PopupWindow (v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    			
    			mInterface.mBanner = (MoPubView)v.findViewById(R.id.bannerview);
    			mInterface.mBanner.setAdUnitId ("YOUR_BANNER_AD_UNIT_ID");
    			
    			// Set the listener to track ad requests.
    			mInterface.mBanner.setBannerAdListener(mInterface);
    			mInterface.mBanner.loadAd();
    			
    			// Anchored at top center with no offset; the popup wraps the size of the inflated
    			// layout.
    			popupWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    		} catch (Exception e) {
    			// Nothing is shown, so the next show request tries again.
    			popupWindow = null;
    		}
    	}
    }
    
	/**
	 * Receives true when a shown interstitial closes, and false when a show request could not
	 * display one.
	 */
	private static native void nativeMopubInterstitialDismiss (boolean valid);
    /**
     * The checks run in order: no ad object, a recorded load failure, an ad that is not ready, or
     * show() returning false. Each of these reports false and returns.
     */
    private void _showInterstitial ()
    {
    	if (mMoPubInterstitial == null)
    	{
    		nativeMopubInterstitialDismiss (false);
    		return;
    	}
    	
    	if (mInterstitialLoadFail == true)
    	{
    		// The failure flag is consumed here, so one failed load blocks only one show request.
    		mInterstitialLoadFail = false;
    		nativeMopubInterstitialDismiss (false);
    		return;
    	}
    	
    	Log.v (TAG, "_showInterstitial(" + mMoPubInterstitial.isReady() + ")");
    	// Check if interstitial is loaded, then show it
    	if (mMoPubInterstitial.isReady () == true)
    	{
    		if (mMoPubInterstitial.show () == false)
    			nativeMopubInterstitialDismiss (false);
    	} else nativeMopubInterstitialDismiss (false);
    }
}
