package com.taltatia.birzzlefever;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.android.gcm.GCMRegistrar;
import com.taltatia.birzzlefever.LocalizableStrings.TextIdx;

import java.util.Locale;

/**
 * The launcher activity. It creates the helpers that the native game's static calls go through,
 * makes sure the downloaded images are in place, then shows the GameSurface.
 */
public class BirzzleFever extends Activity {
	private static final String TAG = "[Birzzle]";
	/**
	 * The sender id that GCMIntentService hands to its base class.
	 */
	private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

	public static BirzzleFever mBirzzle;
	public static Activity mActivity;
	public static Context mContext;
	public static LocalizableStrings mStrings;
	public static String mCountry;

	/**
	 * Set before a login or an ad covers the game, so the next onPause leaves music and effects
	 * playing. onResume clears it.
	 */
	private static boolean mInProcess = false;

	private GameSurface mGameSurface = null;
	private FacebookInterface mFacebook = null;
	private DownloadManager mDownloadManager = null;
	private DownloadTask mDownloadTask = null;
	private int mTotalBytes = 0;
	private int mWrittenBytes = 0;

	private static final int SHOW_ADDRESSBOOK = 1;
	private static final int SHOW_NICKNAME = 2;
	private static final int SHOW_WEIBO_LOGIN = 3;
	private static final int SHOW_WEBVIEW = 4;

	/**
	 * The dialogs that the game has opened; their buttons hand what was typed to the game.
	 */
	private static CustomDialog mAddressBookDialog;
	private static NickNameInputDialog mNickNameDialog;
	private static WeiboLoginDialog mWeiboLoginDialog;

	/**
	 * Bound to the main looper. what 8: arg1 bytes were written; what 7: the download finished,
	 * arg1 > 0 on success. what 1 to 4 open the game's dialogs with the strings in obj (and the
	 * Weibo remember flag in arg1).
	 */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_ADDRESSBOOK:
				String[] info = (String[])msg.obj;
				showAddressBookDialog(info[0], info[1], info[2]);
				break;
			case SHOW_NICKNAME:
				showNickNameDialog((String)msg.obj);
				break;
			case SHOW_WEIBO_LOGIN:
				String[] login = (String[])msg.obj;
				showWeiboLoginDialog(msg.arg1 == 1, login[0], login[1]);
				break;
			case SHOW_WEBVIEW:
				new WebviewDialog(mActivity, (String)msg.obj, true).show();
				break;
			case 8:
				mBirzzle.mWrittenBytes += msg.arg1;
				if (mBirzzle.mDownloadTask != null && mBirzzle.mTotalBytes > 0)
					mBirzzle.mDownloadTask.setProgress((int)(mBirzzle.mWrittenBytes * 100L / mBirzzle.mTotalBytes));
				break;
			case 7:
				if (msg.arg1 > 0)
					mBirzzle.startGame();
				else
					mBirzzle.showFinishAlert(TextIdx.TEXT_NETWORK_UNAVAILABLE_TITLE, TextIdx.TEXT_NETWORK_UNAVAILABLE_MSG);
				break;
			}
		}
	};

	public static void SetInProcess(boolean inProcess) {
		mInProcess = inProcess;
	}

	/**
	 * Called by the native game: country code (such as "+82"), phone number and name to show.
	 */
	public static void ShowAddressBookDialog(String code, String phone, String name) {
		handler.sendMessage(Message.obtain(handler, SHOW_ADDRESSBOOK, new String[] {code, phone, name}));
	}

	public static void ShowNickNameDialog(String name) {
		handler.sendMessage(Message.obtain(handler, SHOW_NICKNAME, name));
	}

	public static void ShowWeiboLoginDialog(boolean remember, String id, String pw) {
		handler.sendMessage(Message.obtain(handler, SHOW_WEIBO_LOGIN, remember ? 1 : 0, 0, new String[] {id, pw}));
	}

	/**
	 * The page's close button and back key tell the game through nativeWebviewClose.
	 */
	public static void ShowWebviewDialog(String url) {
		handler.sendMessage(Message.obtain(handler, SHOW_WEBVIEW, url));
	}

	private static native void nativeResponseAddressBook(String phone, String name);
	private static native void nativeResponseNickName(String name);
	private static native void nativeResponseWeiboLogin(String id, String pw, boolean remember);

	/**
	 * Confirm hands the number with its country code and the name to the game; close hands "".
	 * setDefaultInfo needs the views that show() makes.
	 */
	private static void showAddressBookDialog(String code, String phone, String name) {
		mAddressBookDialog = new CustomDialog(mActivity, null, null, new View.OnClickListener() {
			public void onClick(View v) {
				nativeResponseAddressBook(mAddressBookDialog.getInternationalNumber(), mAddressBookDialog.getNickName());
				mAddressBookDialog.dismiss();
			}
		}, new View.OnClickListener() {
			public void onClick(View v) {
				nativeResponseAddressBook("", "");
				mAddressBookDialog.dismiss();
			}
		});
		mAddressBookDialog.show();
		mAddressBookDialog.setDefaultInfo(code, phone, name);
	}

	/**
	 * Its left button cancels and hands "" to the game; its right one hands the typed name.
	 */
	private static void showNickNameDialog(String name) {
		mNickNameDialog = new NickNameInputDialog(mActivity, null, null, new View.OnClickListener() {
			public void onClick(View v) {
				nativeResponseNickName("");
				mNickNameDialog.dismiss();
			}
		}, new View.OnClickListener() {
			public void onClick(View v) {
				nativeResponseNickName(mNickNameDialog.getNickName());
				mNickNameDialog.dismiss();
			}
		});
		mNickNameDialog.show();
		mNickNameDialog.setDefaultName(name);
	}

	/**
	 * Login hands the typed id, password and remember flag to the game; cancel hands "", "" and
	 * false.
	 */
	private static void showWeiboLoginDialog(boolean remember, String id, String pw) {
		mWeiboLoginDialog = new WeiboLoginDialog(mActivity, null, null, new View.OnClickListener() {
			public void onClick(View v) {
				nativeResponseWeiboLogin(mWeiboLoginDialog.getID(), mWeiboLoginDialog.getPW(), mWeiboLoginDialog.isRemember());
				mWeiboLoginDialog.dismiss();
			}
		}, new View.OnClickListener() {
			public void onClick(View v) {
				nativeResponseWeiboLogin("", "", false);
				mWeiboLoginDialog.dismiss();
			}
		});
		mWeiboLoginDialog.setLoadedInfo(remember, id, pw);
		mWeiboLoginDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mBirzzle = this;
		mActivity = this;
		mContext = this;
		mStrings = new LocalizableStrings();
		mStrings.initialize();
		mCountry = Locale.getDefault().getCountry();

		new BackgroundMusic(this);
		new EffectSound(this);
		new FontManager(this);
		new Notification(this);

		if (new CheckStability(this).CheckHackingTool()) {
			showFinishAlert(null, TextIdx.TEXT_FIND_HACKING_PROGRAM);
			return;
		}

		GCMRegistrar.checkDevice(this);
		if (GCMRegistrar.getRegistrationId(this).equals(""))
			GCMRegistrar.register(this, GCM_SENDER_ID);

		new KontagentInterface(this, this);
		KontagentInterface.StartSession();

		mFacebook = new FacebookInterface(this, this, savedInstanceState);
		mFacebook.setParentHandle(this);

		new MopubInterface(this, this);

		checkImages();
		handOnNotification(getIntent());
	}

	/**
	 * A tapped local or push notification opens the game with "ID" and "TEXT" extras, which the
	 * game gets. Other intents hand nothing on.
	 */
	private static void handOnNotification(Intent intent) {
		String id = intent.getStringExtra("ID");
		String text = intent.getStringExtra("TEXT");
		if (id != null && text != null)
			nativeNotificationOpened(id, text);
	}

	private static native void nativeNotificationOpened(String id, String text);

	/**
	 * The notifications open the game with SINGLE_TOP, so a running game gets their intent here.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handOnNotification(intent);
	}

	/**
	 * Runs on a worker thread, since the info file and the images come over the network.
	 */
	private void checkImages() {
		mDownloadManager = new DownloadManager(this, this);
		final String imagePath = Environment.getExternalStorageDirectory() + "/LineBirzzlePlus/.Images/";

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (mDownloadManager.CheckDownloadComplete(imagePath)) {
					handler.sendMessage(Message.obtain(handler, 7, 1, 0));
				} else if (!mDownloadManager.DownloadInfoFile()) {
					handler.sendMessage(Message.obtain(handler, 7, 0, 0));
				} else {
					mTotalBytes = mDownloadManager.CheckNewDownloadList();
					handler.post(new Runnable() {
						@Override
						public void run() {
							mDownloadTask = new DownloadTask(BirzzleFever.this, mDownloadManager, handler, mCountry);
							mDownloadTask.execute();
						}
					});
				}
			}
		}).start();
	}

	private void startGame() {
		Log.v(TAG, "startGame()");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int cores = Runtime.getRuntime().availableProcessors();
		boolean bLowPerformance = cores == 1;

		mGameSurface = new GameSurface(this, dm.widthPixels, dm.heightPixels, bLowPerformance, cores);
		if (bLowPerformance)
			mGameSurface.setLowFPS(true);

		setContentView(mGameSurface);
	}

	/**
	 * An alert in mCountry's language whose OK finishes the activity.
	 */
	private void showFinishAlert(TextIdx title, TextIdx message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		if (title != null)
			alert.setTitle(mStrings.getString(title.ordinal(), mCountry));
		alert.setMessage(mStrings.getString(message.ordinal(), mCountry));
		alert.setCancelable(false);
		alert.setPositiveButton(mStrings.getString(TextIdx.TEXT_OK.ordinal(), mCountry), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		alert.show();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (mGameSurface != null) {
			mGameSurface.onPause();
			mGameSurface.setPaused(true);
		}
		if (!mInProcess) {
			BackgroundMusic.pauseBackgroundMusic();
			EffectSound.pauseAllEffect();
		}
		if (mFacebook != null)
			mFacebook.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (mGameSurface != null) {
			mGameSurface.onResume();
			mGameSurface.setPaused(false);
		}
		BackgroundMusic.resumeBackgroundMusic();
		EffectSound.resumeAllEffect();
		if (mFacebook != null)
			mFacebook.onResume();
		mInProcess = false;
	}

	/**
	 * The Facebook session needs the login and permission results.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mFacebook != null)
			mFacebook.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mFacebook != null)
			mFacebook.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		KontagentInterface.StopSession();
		BackgroundMusic.end();
		EffectSound.end();
		super.onDestroy();
	}
}
