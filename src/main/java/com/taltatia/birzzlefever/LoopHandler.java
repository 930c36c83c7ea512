package com.taltatia.birzzlefever;

import android.os.Handler;
import android.os.Message;

/**
 * Advances the native story loop, then reschedules itself every 16 ms. Once started it keeps
 * running until its messages are removed.
 */
public class LoopHandler extends Handler 
{
	private native static void nativeStoryLoop(float fdt);
	private long m_lPrevTick;
    @Override
    public void handleMessage(Message msg) 
    {        	
    	long lTime;
        float fDiff;   
        
        lTime = System.currentTimeMillis();
        // Seconds since the previous tick, so a 16 ms gap gives 0.016. The first tick gives 0.
        if (m_lPrevTick == 0) m_lPrevTick = lTime;
        fDiff = (lTime - m_lPrevTick) / 1000f;          

        nativeStoryLoop(fDiff);
            
        this.sendEmptyMessageDelayed(0, 16L);
        m_lPrevTick = lTime;
    }
     
}
