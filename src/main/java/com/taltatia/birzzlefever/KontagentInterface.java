/*
 * Wraps the Kontagent analytics library with static entry points for sessions, device information,
 * custom events and revenue. The constructor stores the instance in a static field that
 * StartSession and the handler rely on, so an instance must exist before a session starts.
 * StartSession fetches the advertising id on a worker thread and then hands over to the main
 * looper. There the session starts, and device information follows 100 ms later.
 */
package com.taltatia.birzzlefever;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.kontagent.Kontagent;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class KontagentInterface {
	
	private static final int ENUM_StartSession = 1001;
	private static final int ENUM_SendDeviceInfo = 1002;
	
	private Activity mActivity;
	private Context mContext;
	/**
	 * Last constructed instance, and the only source of the activity for the static methods.
	 */
	private static KontagentInterface mInterface;
	/**
	 * Written by the StartSession worker thread and read later on the main thread; it stays null
	 * if the lookup fails.
	 */
	private static AdvertisingIdClient.Info adInfo = null;
	
	private static final String TAG = "[Birzzle]";
	
	public KontagentInterface(Activity activity, Context context)
	{
		mActivity = activity;
		mContext = context;
		mInterface = this;

	}
	
	public static boolean IsFirstRun()
	{
		return Kontagent.isFirstRun();
	}
	
	public static void SendDeviceInformation()
	{
		Map<String, String> params = new HashMap<String, String>();
    	params.put("v_maj", "1_0_1");
   	 	Kontagent.sendDeviceInformation( params );
	}
	
	/**
	 * Each argument goes under a fixed short key, with strMsgID as the event name.
	 */
	public static void SendParamMap(String strMsgID, String st1, String st2, String st3,
									String strLevel, String strVersion, String strDesc)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("st1"	, st1);
		params.put("st2"	, st2);
		params.put("st3"	, st3);
		params.put("l"		, strLevel);
		params.put("v"		, strVersion);
		params.put("data"	, strDesc);

		Kontagent.customEvent(strMsgID, params);
	}
	
	public static void SendRevenue(int revenue, String st1, String st2, String st3, String currency, String distributor)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("tu", "direct");
		params.put("st1", st1);
		params.put("st2", st2);
		params.put("st3", st3);
		params.put("v", currency);
		params.put("data", distributor);

		Kontagent.revenueTracking(revenue, params);
	}
	
	public static void StartSession()
	{
		new Thread(new Runnable() { 	
			@Override
			public void run() {
			    try {
					// getAdvertisingIdInfo blocks on Google Play services, which is why it runs
					// here rather than on the main thread; a failure below leaves adInfo as it was
					// and the session still starts.
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mInterface.mActivity.getApplicationContext());
			    } catch (IOException e) {
			        // Unrecoverable error connecting to Google Play services (e.g.,
			        // the old version of the service doesn't support getting AdvertisingId).
			    } catch (GooglePlayServicesNotAvailableException e) {
			        // Google Play services is not available entirely.
			    } catch (GooglePlayServicesRepairableException e) {
			    	
			    }
			    
	            Message msg = Message.obtain(handler, ENUM_StartSession, 0, 0);                       
	            handler.sendMessage(msg);            
			}
	    }).start();
	}
	
	/**
	 * Bound to the main looper, so both session steps run on the main thread whichever thread
	 * posts them.
	 */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
			
	    @Override
	    public void handleMessage(Message msg) {        
	
	        switch (msg.what) {
	            case ENUM_StartSession:         
	                mInterface.StartSessionInternal();
	                break;
	                
	            case ENUM_SendDeviceInfo:
	                SendDeviceInformation();
	                break;
	        }
	    }
	};
	
	private void StartSessionInternal()
	{
		Log.i(TAG, "StartSessionInternal()\n");
		
		String strSenderID = "";
		
		if (adInfo != null)
		{
			strSenderID = adInfo.getId();
			Log.i(TAG, "AD ID = " + strSenderID);
		}
		
		// The id is also logged as a SHA-256 hex hash; with no advertising id, an empty string is
		// hashed.
		Log.i(TAG, "strSenderId = " + getSHA256Hash(strSenderID));
		 		 
		Kontagent.enableDebug();
		
		Kontagent.startSession("YOUR_KONTAGENT_API_KEY", mInterface.mActivity, "production");
	
	    // Device information is sent 100 ms after the session start call, through the same
	    // handler.
	    Message msg = Message.obtain(handler, ENUM_SendDeviceInfo, 0, 0);                       
	    handler.sendMessageDelayed(msg, 100);
	}
	
	public static void StopSession()
	{
	  	Kontagent.stopSession();	
	}	
	/**
	 * Writes two lower-case hex digits per byte, high nibble first, so 0xAF becomes af and 0x0F
	 * becomes 0f; a 32-byte SHA-256 digest gives 64 characters.
	 */
	private String convertToHex(byte[] data)
	{		
		StringBuffer buf = new StringBuffer();
		int nValue = 0;
	    for(int i = 0; i < data.length; i++)
	    {
	        // high nibble first, then low nibble
	        nValue = (data[i] >>> 4) & 0x0F;
	        int two_halfs = 0;
	        // The body runs twice per byte: with two_halfs 0 for the high nibble, then 1 for the
	        // low nibble.
	        do {
	            if (0 <= nValue && nValue <= 9) { 
	            	buf.append((char) ('0' + nValue)); 
	            } else {
	            	buf.append((char) ('a' + (nValue-10))); 
	            }
	            nValue = data[i] & 0x0F;

	        } while (two_halfs++< 1);
	        
	    }
	    
	    
	    return buf.toString();
	}
	 
	/**
	 * Returns an empty string for null input and null if SHA-256 is unavailable; getBytes uses the
	 * platform default charset.
	 */
	private String getSHA256Hash(String data) 
	{
		if(data == null) {
			return "";
		}
		String result = null;
		try {
			MessageDigest sha = MessageDigest.getInstance("SHA-256");
			sha.reset();
			result = convertToHex(sha.digest(data.getBytes()));
		}
		catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
