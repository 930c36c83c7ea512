/*
 * Decides whether the game's downloadable image files are current and fetches the missing ones.
 * Both the previous and the new file list come from JSON info files that carry a CRC32 trailer and
 * must pass VerifyInfoFile before they are parsed. CheckDownloadComplete loads the previous list
 * into mPrevDownloads and checks file sizes, and DownloadInfoFile fetches the new list into
 * mDownloads. CheckNewDownloadList compares the two lists to flag the entries that still need
 * fetching, and StartDownload fetches them. DownloadComplete renames the new info file to the
 * previous-info name, so the next start compares against it.
 */
package com.taltatia.birzzlefever;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManager {

	/**
	 * One entry of an info file; download starts true and CheckNewDownloadList clears it for
	 * entries already present locally.
	 */
	class DownInfo 
	{ 
		public String 	serverUrl;
		public String 	localPath;
		public String 	version;
		public int 		fileLength;
		public boolean 	download;
        
		public DownInfo()
		{
			serverUrl = "";
			localPath = "";
			version = "";
			fileLength = 0;
			download = true;
		}
    };
    
    public final static String APPVERSION 			= "2.00";
    public static String mInfoUrlPrefix 			= "http://cdn.example/smart/birzzle/linebirzzleplus/Alpha/";
    public static String mInfoPath 					= Environment.getExternalStorageDirectory() + "/LineBirzzlePlus/.Images/DownloadInfo.JSON";
    public static String mPrevInfoPath 				= Environment.getExternalStorageDirectory() + "/LineBirzzlePlus/.Images/PrevDownloadInfo.JSON";

    public static String mPrevAppVersion			= "";
    public static String mNewAppVersion				= "";
    public static String mDownInfoJSON 				= null;
    public static String mPrevDownInfoJSON			= null;
    
    /**
     * mDownloads holds the new info file's entries and mPrevDownloads the previous one's;
     * ParseJSONData clears a list before refilling it.
     */
    List<DownInfo> 		mDownloads 					= new ArrayList<DownInfo>();
    List<DownInfo> 		mPrevDownloads 				= new ArrayList<DownInfo>();    
    
    private Context 	mContext 					= null;
    BirzzleFever 		mBirzzle					= null;
	
	public DownloadManager(Context context, BirzzleFever birzzle) {
		mContext = context;
		mBirzzle = birzzle;
	}

	public void Initialize() {}
	
	/**
	 * Returns true only when the previous info file passes its CRC check, its AppVersion equals
	 * APPVERSION and every listed file has its recorded size; a matching version with no entries
	 * also gives true. As a side effect it fills mPrevDownloads, which CheckExistImage relies on
	 * later.
	 */
	public boolean CheckDownloadComplete(String mainPath)
	{	
		mPrevDownInfoJSON = VerifyInfoFile(mPrevInfoPath);
		
		if(mPrevDownInfoJSON != null && mPrevDownInfoJSON.length() > 0) {
			mPrevAppVersion = ParseJSONData(mPrevDownloads, mPrevDownInfoJSON);
			
			// This is an exact string match, so "2.0" would not match "2.00" and the files would
			// count as incomplete.
			if(mPrevAppVersion.length() != 0 && mPrevAppVersion.compareTo(APPVERSION) == 0) {
				for(int i = 0; i < mPrevDownloads.size(); i++) {
					DownInfo downInfo = mPrevDownloads.get(i);
					if(!CheckLocalImageFile(downInfo)) {
    					Log.d("[Birzzle]", "CheckLocalImageFile() Fail [" + downInfo.localPath + "]");
						return false;
					}
				}
				return true;
			}
		} else {
			Log.d("[Birzzle]", "prevDownloadInfoJSON == null");
		}
		return false;
	}
	
	/**
	 * With no previous list this falls back to the size check. Otherwise an entry counts as
	 * present when some previous entry has the same localPath and no entry with that path has a
	 * different version; the file on disk is not examined in that branch.
	 */
	public boolean CheckExistImage(DownInfo downInfo) {
		boolean value = true;

		if(mPrevDownloads.size() == 0) {
			if(!CheckLocalImageFile(downInfo)) 
				return false;
		} else {
			boolean findFile = false;
			
			for(int i = 0; i < mPrevDownloads.size(); i++) {
				DownInfo prevDownInfo = mPrevDownloads.get(i);
				if(downInfo.localPath.compareTo(prevDownInfo.localPath) == 0) {
					findFile = true;
					if(downInfo.version.compareTo(prevDownInfo.version) != 0) {
						return false;
					}
				}
			}
			
			if(!findFile)
				return false;
		}
		return value;
	}

	/**
	 * A missing file reports length 0, so it fails here just like a file whose size differs from
	 * fileLength.
	 */
	public boolean CheckLocalImageFile(DownInfo downInfo) {
		File localFile = new File(downInfo.localPath);
        if(localFile.length() <= 0 || localFile.length() != downInfo.fileLength)
        	return false;
		return true;
	}
	
	/**
	 * Returns the bytes still to fetch; for entries of 100 and 250 bytes where only the first is
	 * present, the first gets download=false and the result is 250.
	 */
	public int CheckNewDownloadList() {
		int value = 0;
		
		if(mDownloads.size() > 0) {
		for(int i = 0; i < mDownloads.size(); i++) {
				DownInfo downInfo = mDownloads.get(i);
				
				if(CheckExistImage(downInfo))
						downInfo.download = false;
				else
					value += downInfo.fileLength;
			}
		}
		
		return value;
	}

	/**
	 * Element 0 of the array must hold AppVersion, and each later element is one file entry. On a
	 * JSON error the entries parsed so far stay in the list, and the version is "" if element 0
	 * failed. A null input returns "" and leaves the list untouched.
	 */
	public String ParseJSONData(List<DownInfo> downList, String infoJSON) {
		Log.d("[Birzzle]", "ParseJSONData()");
		if(infoJSON == null) return "";
		
		String appVersion = "";
        if(downList.size() != 0) {
        	downList.clear();
        }
        
		try {
			JSONArray jArray = new JSONArray(infoJSON);
			JSONObject jObject = (JSONObject) jArray.get(0);
			
			appVersion = jObject.getString("AppVersion");
			
			for (int i = 1; i < jArray.length(); i++) {
				jObject = (JSONObject) jArray.get(i);
				
				DownInfo downInfo = new DownInfo();
				downInfo.fileLength = jObject.getInt("FileLength");
				downInfo.localPath 	= jObject.getString("LocalPath");
				downInfo.serverUrl 	= jObject.getString("URL");
				downInfo.version 	= jObject.getString("Version");

				downList.add(downInfo);
			}
		} catch (JSONException e) {
			e.getStackTrace();
		}

		return appVersion;
	}
	
	/**
	 * Returns 1 when every flagged entry downloads and 0 when the list is empty or on the first
	 * failure; later entries are then left unfetched.
	 */
	public int StartDownload() {
		int ret = 1;
		
	    if(mDownloads.size() > 0) {
    		for (int i = 0; i < mDownloads.size(); i++) {
	    		DownInfo downInfo = mDownloads.get(i);
	    		
	    		if(downInfo.download)
	    			if(!DownloadImageFile(downInfo)) {
	    				ret = 0;
	    				break;
	    			}
	    	}
	    } else {
	    	ret = 0;
	    }
		
		return ret;
	}
	
	public boolean DownloadImageFile(DownInfo downInfo) {
		try {
			// An entry may only name a file inside the images folder, where the info file lies.
			if(!new File(downInfo.localPath).getCanonicalPath().startsWith(new File(mInfoPath).getCanonicalFile().getParent() + File.separator))
				return false;
    		HttpURLConnection urlconn = (HttpURLConnection)new URL(downInfo.serverUrl).openConnection();
    		urlconn.setRequestMethod("GET");
			urlconn.setDoOutput(false);
			urlconn.connect();

    		String 		localPath	= downInfo.localPath;
	        // The target file is rebuilt from the path, name and extension that Filename extracts
	        // from localPath.
	        Filename 	filename 	= new Filename(localPath, '/', '.');
	        File 		path		= new File (filename.path());
	        if(path.exists() != true){
	               path.mkdirs();
	        }
	        
	        File file = new File(path, filename.filename() + "." + filename.extension() );
	        // The file is opened for writing before the body is read, so an interrupted transfer
	        // leaves a short file that CheckLocalImageFile will reject on the next check.
	        FileOutputStream fos = new FileOutputStream(file);
	        Log.e("[Birzzle]","DownloadImagefile name : " + filename.filename() + "." + filename.extension());
	        
			InputStream is = urlconn.getInputStream();
	        byte[] bytetmp = new byte[1024];
	        int readbyte;
	        
	        while((readbyte = is.read(bytetmp)) != -1) {
	        	fos.write(bytetmp, 0, readbyte);
	        	
	            // Report the bytes just written as download progress
	            Message msgProgress = Message.obtain(BirzzleFever.handler, 8, readbyte, 0);
	            BirzzleFever.handler.sendMessage(msgProgress);
	        }
	        
	        fos.close();
	        is.close();
		} catch (IOException e) { return false; }

		return true;
	}
	
	/**
	 * Fetches the info file for APPVERSION into the folder of mInfoPath, then verifies it and
	 * parses it into mDownloads. Returns false on an I/O error or a failed or empty verification;
	 * an info file that parses to no entries still gives true.
	 */
	public boolean DownloadInfoFile() {
		try {
			String URLString = mInfoUrlPrefix + APPVERSION + "/Images/DownloadInfo.JSON";
			
			Log.e("[Birzzle]","DownloadInfoFile : " + URLString);
			
			URL url = new URL(URLString);
			
    		HttpURLConnection urlconn = (HttpURLConnection)url.openConnection();
    		urlconn.setRequestMethod("GET");
			urlconn.setDoOutput(false);
			urlconn.connect();
    		
			String 	imageDir	= Environment.getExternalStorageDirectory() + "/LineBirzzlePlus/.Images/";
	        File 	path		= new File (imageDir);
	        if(path.exists() != true){
	               path.mkdirs();
	        }
	        
	        File file = new File(path, "DownloadInfo.JSON" );
	        FileOutputStream fos = new FileOutputStream(file);
	        
			InputStream is = urlconn.getInputStream();
	        byte[] bytetmp = new byte[1024];
	        int readbyte;

	        while((readbyte = is.read(bytetmp)) != -1) {
	        	fos.write(bytetmp, 0, readbyte);
	        }
	        
	        fos.close();
	        is.close();

            // VerifyInfoFile deletes the file when its CRC does not match, so a corrupt download
            // is never left behind as the current info file.
            mDownInfoJSON = VerifyInfoFile(mInfoPath);
    		if(mDownInfoJSON != null && mDownInfoJSON.length() > 0)
    		{
    			mNewAppVersion = ParseJSONData(mDownloads, mDownInfoJSON);
    			Log.d("[Birzzle]", "Info Count = " + mDownloads.size());
    		} else {
    			return false;
    		}
		} catch (IOException e) {
			return false;
		}
		
		return true;
	}

	/**
	 * The rename makes this info file the previous one for the next CheckDownloadComplete, and the
	 * delete removes anything still left at the old path.
	 */
	public void DownloadComplete() {
		File 		infoFile 		= new File(mInfoPath);
		Filename 	targetFileName 	= new Filename(mInfoPath, '/', '.');
		infoFile.renameTo(new File(targetFileName.path(), "PrevDownloadInfo.JSON"));
		infoFile.delete();
	}
	
	/**
	 * The last 4 bytes of the file are taken as a big-endian CRC32 over all the bytes before them.
	 * Returns the contents on a match, and "" for an empty or missing file or on a mismatch (which
	 * also deletes the file). A file shorter than 4 bytes makes start negative, and the exception
	 * thrown by the copy also gives "".
	 */
	public String VerifyInfoFile(String filePath) {
		File localFile 		= new File(filePath);
		Filename filename 	= new Filename(filePath, '/', '.');
		long length 		= localFile.length();
		int start 			= (int)(length - 4);
		String data 		= "";
		
        if(length <= 0)
        	return "";
        
		CRC32 crc32 = new CRC32();
		byte[] fileData = new byte[(int)length];
		byte[] fileCRC = new byte[4];
		
		try {
			FileInputStream fis = new FileInputStream(localFile);
			BufferedInputStream bufferedReader = new BufferedInputStream(fis);
			bufferedReader.read(fileData, 0, (int)length);
			bufferedReader.close();
			
			// The last 4 bytes hold the big-endian CRC32 of the preceding data
			System.arraycopy(fileData, start, fileCRC, 0, 4);
			crc32.update(fileData, 0, start);
			
			long lCRC32 = crc32.getValue();
			
			long read = 0;
			// The bytes 0x12, 0x34, 0x56, 0x78 give read = 0x12345678; the mask stops a negative
			// byte such as -1 from being sign-extended, so it counts as 255.
			for (int i = 0; i < 4; i++)
			{
			   long fileValue = fileCRC[i];
			   fileValue &= 0xFF;
			   read = (read << 8L) ^ fileValue;
			}
			
			// CRC Compare
			
			if(lCRC32 == read) {
				data = new String(fileData);
				Log.d("[Birzzle]","VerifyInfoFile() Success!!!");
			} else {
				Log.e("[Birzzle]","VerifyInfoFile() Fail!!!");
				localFile.delete();
			}
		} catch (UnsupportedEncodingException e) {
			Log.d("[Birzzle]","UnsupportedEncodingException!!!");
			e.getStackTrace();
		} catch (Exception e) {
			Log.d("[Birzzle]","Exception!!!");
			e.getStackTrace();
		}
		
		return data;
	}
}
