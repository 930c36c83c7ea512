/*
 * Shows a URL in a WebView inside a dialog sized to the screen. The close button stays disabled
 * and the dialog stays non-cancelable until the page finishes loading or CloseEnableHandler gets a
 * message. The dialog and the close button are static, so each new instance replaces the ones the
 * handler acts on. When built with callback true, closing by the button or by cancel calls
 * nativeWebviewClose.
 */
package com.taltatia.birzzlefever;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.taltatia.birzzlefever.LocalizableStrings.TextIdx;

public class WebviewDialog {
	
	static final float[] DIMENSIONS_DIFF_LANDSCAPE = { 20, 60 };
	static final float[] DIMENSIONS_DIFF_PORTRAIT = { 40, 60 };
	static final FrameLayout.LayoutParams FILL =
			new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
	static final int MARGIN = 4;
	static final int PADDING = 2;
	static final int FB_BLUE = 0xFF40A940;

	private static Dialog webViewDialog;
	private static Button btClose;
	private String mUrl;
	private Activity mActivity;
	private WebView webView;
	private RelativeLayout mLayout;
	private boolean mbCallback;
	
	public WebviewDialog (Activity activity, String url, boolean callback)
	{
		mUrl = url;
		mActivity = activity;
		mbCallback = callback;
		
		webViewDialog = new Dialog(mActivity);
		webViewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		webViewDialog.setContentView(R.layout.webviewdialog);
		webViewDialog.setCancelable(true);

		// get the screen information
		int orientation = BirzzleFever.mBirzzle.getRequestedOrientation();

		boolean usedTablet = false;
		// 우선 해상도만 기기를 가른다.
		DisplayMetrics dm = new DisplayMetrics();
		BirzzleFever.mBirzzle.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Heights above 1024 in landscape, or above 1280 in portrait, mark a tablet and are capped
		// to that value. The capped height is used for all sizing below.
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		{
			if (height > 1024)
			{
				usedTablet = true;
				height = 1024;	
			}

		}
		else
		{
			if (height > 1280)
			{
				usedTablet = true;
				height = 1280;
			}
		}

		boolean freeControl = false;
		RelativeLayout layout = (RelativeLayout) webViewDialog.findViewById(R.id.rl_relativeLayout);
		// The inner layout is 220 pixels shorter than the height on tablets and 150 shorter
		// otherwise. The small-landscape branch below resets it to the full height.
		if(usedTablet) {
			layout.getLayoutParams().height = height-220;
		} else {
			layout.getLayoutParams().height = height-150;
		}

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(webViewDialog.getWindow().getAttributes());
		// Screens at least 720 on both sides get the full height and a width of 82% of it, limited
		// to the screen width. For example, 1280x800 landscape gives a 656x800 dialog with a
		// 650-high inner layout.
		if(width>=720 && height >= 720) {
			freeControl = true;
			int temp;
			params.height = height;
			temp = (int) (height* 0.82f);
			if (temp < width)
				params.width = temp;
			else
				params.width = width;
		}

		// On smaller screens, landscape uses the same 82% width without the screen-width limit,
		// and portrait fills the screen. Either branch sets params.width, which the close button
		// depends on.
		if (freeControl == false)
		{
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			{
				layout.getLayoutParams().height = height;
				params.width = (int) (height* 0.82f);
				params.height = height;

			}
			else
			{
				params.width = width;
				params.height = height;
			}
		}

		webViewDialog.getWindow().setAttributes(params);

		webViewDialog.setOnCancelListener(new OnCancelListener () {
			public void onCancel (DialogInterface dialog)
			{
				if (mbCallback)
					nativeWebviewClose();
			}
		});
		
		btClose = (Button) webViewDialog.findViewById(R.id.bt_close);
		btClose.setText(BirzzleFever.mStrings.getString(TextIdx.TEXT_BUTTON_CLOSE.ordinal(), BirzzleFever.mCountry));
		// The close button is half the dialog width.
		btClose.setWidth(params.width / 2);
		btClose.setEnabled(false);
		
		// The dialog can only be closed once the page has finished loading
		webViewDialog.setCancelable(false);
		
		btClose.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// dismiss does not invoke the cancel listener, so on this path nativeWebviewClose
				// runs only once.
				webViewDialog.dismiss();
				if (mbCallback)
					nativeWebviewClose();
			}
		});

		webView = (WebView) webViewDialog.findViewById(R.id.wb_webview);
		WebViewClient webViewClient = new WebViewClient()
		{
		    @Override
		    public void onPageFinished(WebView view, String url)
		    {
		    	btClose.setEnabled(true);
		    	webViewDialog.setCancelable(true);
		    }
		    
		    @Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("My Webview", url);
				// Returning false lets the WebView load every link itself; the URL is only logged.
				return false;
			}

		};
		webView.setWebViewClient(webViewClient);

		webView.setScrollbarFadingEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUserAgentString("AndroidWebView");
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Clearing the cache, disk files included, makes each dialog fetch the page fresh.
		webView.clearCache(true);
		webView.loadUrl(mUrl);
	}
	
	private static native void nativeWebviewClose ();
	
	/**
	 * Notifies native code without dismissing the dialog and without checking mbCallback.
	 */
	public void Skip ()
	{
		nativeWebviewClose ();
	}
	
	public void show ()
	{
		webViewDialog.show();
	}
	
	/**
	 * Unlocks closing the same way onPageFinished does, so closing can be allowed before the page
	 * finishes. It acts on the most recently built dialog.
	 */
	public static Handler CloseEnableHandler = new Handler() {
    	@Override
        public void handleMessage (android.os.Message msg)
    	{
    		btClose.setEnabled (true);
    		webViewDialog.setCancelable(true);
    	}
    };
}
