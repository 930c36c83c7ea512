/*
 * Drives a native game engine from the GLSurfaceView render thread. On surface creation it gathers
 * the APK path, line number, OS and app version, Android ID, model, a language code and a CPU
 * level, and initialises native code with them. On any creation after the first, it also asks
 * native code to reload. Each drawn frame passes the seconds since the previous frame to
 * nativeRender. The first unpaused frame also starts LoopHandler, which ticks the native story
 * loop every 16 ms. Pause and low-FPS flags are set by the hosting surface and read on each frame.
 */
package com.taltatia.birzzlefever;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;

import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements GLSurfaceView.Renderer {
	
	private long m_lPrevTick;
	private boolean m_bRunLoop;
	/**
	 * Created in the constructor, so its handler binds to the looper of the constructing thread
	 * rather than the GL thread.
	 */
	private LoopHandler	m_handlerStoryLoop;
	private LoopThread m_threadStoryLoop;
	private boolean m_bLowPerformance;

	private int m_nDeviceWidth = 0;
	private int m_nDeviceHeight = 0;
    
	private Context context;

	private String mDeviceID;
	private String mDeviceVersion;
	private String mAppVersion;
	private String mAndroidID;
	private String mDeviceModel;
	private String mCountry = null;
	private int mCPUCore = 1;
	
    /**
     * Set by the first onSurfaceCreated and left set, so later creations take the reload path;
     * GameSurface reads it to gate touch input.
     */
    public boolean mbCreate = false;
    public boolean mPaused = false;
    public boolean mLowFPS = false;
    
    private native static void nativeTouchEvent(float posX, float posY, int nTouch, int nID);

    private native static void nativeInit(String path, int w, int h, String country, int x, boolean bLow);
	private native static void nativeRender(float fdt);
	private native static void nativeReload();
	private native static void nativeResize(int w, int h);
	private native static void nativeVersionInfo(String strVer);
	private native static void nativeDeviceInfo(String strDeviceID, String strOSVer, String strANDROIDID, String strModel);

    
    List<ResolveInfo> mAppList;
	/** Constructor to set the handed over context */
	public GameRenderer(Context context,int sw, int sh, boolean bLow, int nCore) {
		this.context = context;
		this.m_nDeviceWidth = sw;
		this.m_nDeviceHeight = sh;    
				
		m_bRunLoop = false;
		mbCreate = false;
		
		m_bLowPerformance = bLow;
		mCPUCore = nCore;
		
		m_handlerStoryLoop = new LoopHandler();
		m_threadStoryLoop = new LoopThread(m_handlerStoryLoop);			
	}

	
	public String GetAndroidID()
	{
        return Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
	}

	public String GetDeviceModel()
	{
         
       return Build.MODEL;
	}	
	
	public String GetAppVersion()
	{
        // Returned unchanged when the package lookup fails.
        String strVersion = "0.1";
		PackageManager pm = context.getPackageManager();
		
		try {
			PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
			
			strVersion = pkgInfo.versionName;
		} catch (PackageManager.NameNotFoundException ex) {
			
		}
		
        return strVersion;
	}

	/**
	 * Normalises the line number: null becomes eleven zeros, a leading +82 is replaced by 0 and
	 * dashes are removed. For example, +8210-555-0100 becomes 010-555-0100 and then 0105550100.
	 */
	public String GetDeviceID()
	{
		TelephonyManager tManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);		
		String strDeviceID = tManager.getLine1Number();
		if( strDeviceID == null)
			strDeviceID = "00000000000";
		else {
	      	if(strDeviceID.startsWith("+82")) {
	      		//substitute +82 with 0
	      		strDeviceID = "0" + strDeviceID.substring(3);
	      	}
	      	strDeviceID = strDeviceID.replace("-", "");
		}
		return strDeviceID;
	}
	
	public String GetDeviceVersion()
	{
		return String.format("%s%s", "Android OS", android.os.Build.VERSION.RELEASE);
	}

	/**
	 * Maps the default locale's country to a language code, falling back to en. For example, MX
	 * gives es, BR gives pt, GB gives en-GB and US gives en.
	 */
	public String GetDeviceCountry()
	{
		Locale locale = Locale.getDefault();

		Log.e("[Birzzle]", "Country = " + locale.getCountry());
		   
		String strCountry = "en";

		if (locale.getCountry().compareTo("FR") == 0 )
			strCountry = "fr";

		else if (locale.getCountry().compareTo("DE") == 0 )
			strCountry = "de";

		else if ((locale.getCountry().compareTo("ES") == 0 ) || (locale.getCountry().compareTo("MX") == 0 )) 
			strCountry = "es";

		else if (locale.getCountry().compareTo("RU") == 0 )
			strCountry = "ru";

		else if (locale.getCountry().compareTo("IT") == 0 )
			strCountry = "it";					

		else if ((locale.getCountry().compareTo("PT") == 0 ) || (locale.getCountry().compareTo("BR") == 0 ))
			strCountry = "pt";	        	

		else if (locale.getCountry().compareTo("TR") == 0 )
			strCountry = "tr";

		else if (locale.getCountry().compareTo("GB") == 0 )
			strCountry = "en-GB";
		else
			strCountry = "en";

		Log.e("[Birzzle]", "country " + locale.getCountry());
			
		return strCountry;
	}

	public void SetTouchEvent( MotionEvent event )
	{
		int nMaxPointCount = event.getPointerCount();

		// Each pointer is reported by id. State 0 is down, 1 is drag and 2 is up.
		for(int i = 0; i<nMaxPointCount; ++i)
		{
			// Only the primary down, move and up codes are matched, and each sends the same state
			// for every pointer in the event; pointer-down and pointer-up codes for extra fingers
			// send nothing.
			switch (event.getAction()&0x0f) {                
    			case MotionEvent.ACTION_DOWN:            
    				nativeTouchEvent(event.getX(i), event.getY(i), 0, event.getPointerId(i));
    	            break;
    	        case MotionEvent.ACTION_MOVE:    
    	        	nativeTouchEvent(event.getX(i), event.getY(i), 1, event.getPointerId(i));    // drag
    	            break;
    	        case MotionEvent.ACTION_UP:
    	        	nativeTouchEvent(event.getX(i), event.getY(i), 2, event.getPointerId(i));   // up
    	            break;                 
			}
    	}
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		
		float fdt = 0;
		long lTime= 0;
		long lElapsed = 0;

		// While paused, only the colour buffer is cleared and no frame time is recorded, so the
		// first frame after resuming reports the whole paused interval as its delta.
		if(mPaused == true) {
			
			gl.glClear(android.opengl.GLES20.GL_COLOR_BUFFER_BIT);
		}
		else {
			
			
             // LoopHandler reposts itself, so one message starts it for good. m_bRunLoop keeps it
             // from being started twice. The first frame also starts both frame clocks.
             if( !m_bRunLoop )
             {
            	 m_handlerStoryLoop.sendEmptyMessage(0);
            	 m_lPrevTick = startTime = System.currentTimeMillis();
             }
            
             // Low FPS caps the frame at 33 ms. With 20 ms elapsed it sleeps 13 ms and reports
             // 0.033 s, while 50 ms elapsed reports 0.05 s without sleeping. startTime is reset
             // after the sleep, so the next measurement includes this frame's render.
             if(mLowFPS == true) {
	        	 endTime = System.currentTimeMillis();
	             lElapsed = endTime - startTime;
	             if (lElapsed<33) {
	            	 try{
	            	 Thread.sleep(33-lElapsed);
	            	 lElapsed = 33;
	            	 } catch (Exception e) {
	            	 }
	             }
	             lTime = startTime = System.currentTimeMillis();
	             fdt = (float)lElapsed/1000;	        	
             }
             else {
		         startTime = lTime = System.currentTimeMillis();
		         // Unlimited mode reports the real gap since the previous frame, for example 0.016
		         // for a 16 ms gap.
		         fdt = (lTime - m_lPrevTick) / 1000f;
	         }

			nativeRender(fdt);

			m_lPrevTick = lTime;
			m_bRunLoop = true;
		}
	}
	
	/**
	 * Marks of the low-FPS measurement; startTime is also refreshed in unlimited mode, so
	 * switching modes measures from the latest frame.
	 */
	private long startTime;
	private long endTime;

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		nativeResize(w, h);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		String path;
        try 
        {
            // The APK's own path is handed to native code; if the lookup fails, surface creation
            // aborts with a RuntimeException.
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(
                    "com.taltatia.birzzlefever", 0);
            path = ai.sourceDir;            
            
        } 
        catch (PackageManager.NameNotFoundException e) 
        {
            e.printStackTrace();
            throw new RuntimeException("Unable to locate assets, aborting...");
        } 		
		
		mDeviceID = GetDeviceID();
		mDeviceVersion = GetDeviceVersion();
			
		mAndroidID = GetAndroidID();
		mDeviceModel = GetDeviceModel();
        mAppVersion = GetAppVersion();
		
		// The language code is computed once and reused on later surface creations.
		if(mCountry == null) {
			mCountry = GetDeviceCountry();
		}
        
	    
	    int cpu = 1;	     

	    // CPU level 2 for four or more cores, else 1; GameSurface uses the same threshold to
	    // request an OpenGL ES 2.0 context.
	    if (mCPUCore>=4) cpu = 2;
	    
	    Log.v("[Birzzle]", "onSurfaceCreated["+cpu+"]");
	    
	    nativeInit(path, this.m_nDeviceWidth, this.m_nDeviceHeight, mCountry, cpu, this.m_bLowPerformance );
	    nativeVersionInfo(mAppVersion);
        nativeDeviceInfo(mDeviceID, mDeviceVersion, mAndroidID, mDeviceModel);	    
		
        // nativeInit runs on every creation; only re-creations add nativeReload.
        if (mbCreate)
        {   
        	nativeReload();
        }
        else
        {
        	mbCreate = true;
        }          
	}  

	public void setPaused(boolean paused)
	{
		this.mPaused = paused;
	}
	
	public void setLowFPS(boolean value) {
		this.mLowFPS = value;
	}
}
