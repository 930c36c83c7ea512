/*
 * Runs DownloadManager.StartDownload on a background thread and shows its progress in a
 * notification. A successful run is promoted with DownloadComplete, and either way the parent
 * handler gets message 7 with the result.
 */
package com.taltatia.birzzlefever;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

public class DownloadTask extends AsyncTask<Integer, Integer, Void> {
	
	SharedPreferences 	settings;
	SharedPreferences.Editor editor;
	
	private NotificationHelper	mNotificationHelper;
	public  static Context 		mContext;
	Context 			context;
	Handler 			mParentHandler;
	DownloadManager		mDownloadManager;

    public DownloadTask(Context context, DownloadManager downloadManager, Handler parentHandler, String title){
    	this.context 			= context;
    	mNotificationHelper 	= new NotificationHelper(context, title);
    	mDownloadManager 		= downloadManager;
    	mParentHandler 			= parentHandler;
    }

    @Override
    protected Void doInBackground(Integer... params) {
    	// The execute parameters are ignored; the work list is whatever the manager already
    	// flagged.
    	int nRet = mDownloadManager.StartDownload();

    	// Only a run in which every flagged file arrived replaces the previous info file, so a
    	// partial download is checked again on the next start.
    	if(nRet > 0)
    		mDownloadManager.DownloadComplete();

    	// Notify the parent handler that the download finished, with the result
    	Message msgComplete = Message.obtain(mParentHandler, 7, nRet, 0);
        mParentHandler.sendMessage(msgComplete);
    	
    	return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    	mNotificationHelper.completed();
    }

    @Override
    protected void onPreExecute() {
    	mNotificationHelper.createNotification();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    	mNotificationHelper.progressUpdate(values[0]);
    }
    
    /**
     * Calls onProgressUpdate directly on the caller's thread instead of going through
     * publishProgress.
     */
    public void setProgress(int progress) {
        onProgressUpdate(progress);
    }
}
