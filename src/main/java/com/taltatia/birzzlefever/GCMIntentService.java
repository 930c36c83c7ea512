/*
 * Handles push messages and registration callbacks from the GCM client library. Each incoming
 * message is parsed as JSON into text, action and URL, and announced by sound or vibration
 * according to the ringer mode. It is then shown as a notification that reopens BirzzleFever and
 * dispatched to native code by its action. A wake lock is taken for each message and released ten
 * seconds later through wakeUpHandler. Registration results go to ServerUtilities, and errors
 * clear the native registration id by passing an empty string.
 */
package com.taltatia.birzzlefever;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = "GCMIntentService";
    /**
     * Built with no looper argument, so it runs on the looper of the thread that constructs the
     * service; the delayed message posted from onMessage's worker thread is handled there.
     */
    Handler wakeUpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            AlarmWakeLock.releaseWakeLock();
        }
    };

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    /**
     * Posts under the fixed id 0, so a newer push replaces the previous notification instead of
     * stacking. Request code 0 with FLAG_UPDATE_CURRENT makes the one pending intent carry the
     * latest ID and TEXT extras.
     */
    private static void generateNotification(Context context, String message, String aID) {

        int icon = R.drawable.icon;

        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(icon, message, when);

        String title =  context.getString(R.string.app_name);

        final Intent notificationIntent = new Intent(context, BirzzleFever.class);
        notificationIntent.putExtra("ID", aID);
        notificationIntent.putExtra("TEXT", message);
        // With CLEAR_TOP and SINGLE_TOP, a BirzzleFever instance already on top receives the
        // extras through onNewIntent instead of a new instance being started.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.setLatestEventInfo(context, title, message, intent);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(0, notification);

    }

    private static native void nativeSetGCMRegisterId(String regId);
    private static native void nativeSNSDisconnected();
    /**
     * bURL is true when the string is a URL from a WEBVIEW push, and false for EVENT alert text.
     */
    private static native void nativeAddAlert(String message, boolean bURL);

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
    }

    @Override
    public void onError(Context context, String errorId) {

        Log.i(TAG, "Received error: " + errorId);
        nativeSetGCMRegisterId("");
    }


    @Override
    protected void onMessage(Context context, Intent intent) {

        String message = intent.getStringExtra("message");

        String alertMessage;
        String actionAndPushId = "";
        String url = "";

        // All three keys must be present, because getString throws on a missing key and the catch
        // then shows the whole raw payload. For example, {"message":"Hi","action":"EVENT"} shows
        // the JSON text itself, while actionAndPushId keeps EVENT and url stays empty.
        try {
            JSONObject json = new JSONObject(message);
            alertMessage = json.getString("message");
            actionAndPushId = json.getString("action");
            url = json.getString("url");
        }catch(JSONException e) {
            // not JSON: show the raw text
            alertMessage = message;
        }


        Log.i(TAG, "Received message[" + alertMessage + "]");

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Normal mode plays the default notification sound, vibrate mode buzzes for 500 ms and
        // silent mode does nothing.
        switch (audioManager.getRingerMode())
        {

            case AudioManager.RINGER_MODE_NORMAL: {

                Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context.getApplicationContext(),
                RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
                if (r != null) r.play();
            }
                break;

            case AudioManager.RINGER_MODE_VIBRATE: {

                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if( v != null ) v.vibrate(500);
            }

                break;

            case AudioManager.RINGER_MODE_SILENT: {


            }

            break;
        }



        // keep the device awake for a while, released by wakeUpHandler
        AlarmWakeLock.wakeLock(context);


        new Thread(new Runnable() {
            @Override
            public void run() {
                // Releases the wake lock ten seconds after it is taken; the message is queued on
                // wakeUpHandler's looper, not on this short-lived thread.
                wakeUpHandler.sendEmptyMessageDelayed(0, 10 * 1000);

            }
        }).start();

        // Empty alert text skips the notification, but the action below is still dispatched.
        if(alertMessage.length()>0 )
            generateNotification(context, alertMessage, actionAndPushId);


        // Actions compare case-insensitively, so disconnect also matches. An empty or unknown
        // action ends with the notification only.
        if(actionAndPushId.compareToIgnoreCase("DISCONNECT") == 0) {

            if( BirzzleFever.mActivity != null )
                nativeSNSDisconnected();
        }
        else if(actionAndPushId.compareToIgnoreCase("EVENT") == 0) {

            nativeAddAlert(alertMessage, false);
        }
        else if(actionAndPushId.compareToIgnoreCase("WEBVIEW") == 0) {
            nativeAddAlert(url, true);
        }
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId){
        Log.i(TAG, "Received recoverable error: " + errorId);
        nativeSetGCMRegisterId("");
        // Returns the base class's answer, which decides whether the library retries.
        return super.onRecoverableError(context, errorId);
    }

    @Override
    protected void onRegistered(Context context, String key) {
        Log.i(TAG, "Device registered: regId = " + key);
      ServerUtilities.register(context, key);
    }

    @Override
    protected void onUnregistered(Context context, String key) {
        Log.i(TAG, "Device unregistered");
        // The server-side unregister is skipped when GCMRegistrar has no record of a server
        // registration.
        if( GCMRegistrar.isRegisteredOnServer(context)) {
            ServerUtilities.unregister(context, key);

        } else {
            Log.i(TAG, "Ignoring unregister callback");
        }
    }

}
