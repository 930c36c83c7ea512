/*
 * Detects known cheat tools on the device. It first scans running processes for six fixed process
 * names. If none match, it checks two package names among apps that have a launcher activity.
 * isAppAvailable fills mAppList with a launcher query, and isAppInstalled clears the list
 * afterwards. The context is a static field, so the most recently built instance sets it for all
 * of them.
 */
package com.taltatia.birzzlefever;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class CheckStability {
	static public Context mContext;
	List<ResolveInfo> mAppList;
	
	public CheckStability(Context context){
		mContext = context;
	}
	
	public boolean CheckHackingTool() {			        
	       boolean bHackingToolFound = false;
	 
	       //실행중인 어플 목록 
	       ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
	       List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
	       
	       // compareTo(...) == 0 is an exact, case-sensitive match. The scan stops at the first
	       // hit.
	       for (int i = 0; i < procList.size(); i++) {    	
	       	if (procList.get(i).processName.compareTo("idv.aqua.bulldog") == 0) {
	   			bHackingToolFound = true;
	   			break;
	   		} 
	   		else if (procList.get(i).processName.compareTo("cn.luomao.gamekiller") == 0) {
	   			bHackingToolFound = true;
	   			break;
	   		} 
	       	else if (procList.get(i).processName.compareTo("com.cih.game_cih") == 0) {
	   			bHackingToolFound = true;
	   			break;
	   		} 
	   		else if (procList.get(i).processName.compareTo("com.cih.gamecih") == 0) {
	   			bHackingToolFound = true;
	   			break;
	   		}
	   		else if (procList.get(i).processName.compareTo("com.cih.gamecih2") == 0) {
	   			bHackingToolFound = true;
	   			break;
	   		}
	   		else if (procList.get(i).processName.compareTo("org.sbtools.gamehack") == 0) {
	   			bHackingToolFound = true;
	   			break;
	   		}
	    }      
		
		// 설치되어 있는 어플로 확인
		if (!bHackingToolFound) {
      		if (isAppInstalled("com.cih.gamecih"))  
      			bHackingToolFound		= true;
      		else {
      			if (isAppInstalled("com.cih.gamecih2"))  
      				bHackingToolFound 	= true;
      		}
      	}
     
		return bHackingToolFound;
	}
	
	//해당 Package가 설치되어 있는지 확인
 	public int	isAppAvailable(Context theContext, String appName) {
		PackageManager manager = theContext.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mAppList = manager.queryIntentActivities(mainIntent, 0);
		boolean bCheck = false;
		int i = 0;
		for (i = 0; i < mAppList.size(); i++) {
			if (mAppList.get(i).activityInfo.applicationInfo.packageName.toString().equals(appName)) {
				bCheck = true;
				break;
			}
		}
		if (bCheck)
			return i;
		else
			return -1;
	}

	/**
	 * Depends on isAppAvailable having filled mAppList, which it clears afterwards. Any index of 0
	 * or more counts as installed.
	 */
	public boolean isAppInstalled(String str) {
		boolean result = false;
  		int nIndex = isAppAvailable(mContext, str);
  		if (mAppList.size() > 0)
  			mAppList.clear();

  		if (nIndex == -1)
  			result = false;
  		else
  			result = true;

  		return result;
	}	
}
