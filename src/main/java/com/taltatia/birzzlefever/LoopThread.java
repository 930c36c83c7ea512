/*
 * Sends an empty message to the given handler roughly every 16.666 ms until StopThread clears the
 * volatile flag; an interrupted sleep is logged and the loop carries on.
 */
package com.taltatia.birzzlefever;

import android.os.Handler;

class LoopThread extends Thread 
{
    private Handler mHandler;
    private volatile boolean isPlay = false;
    
    public LoopThread (Handler handler)
    {
        mHandler = handler;
        isPlay = true;      
    }
    
    public void StopThread()
    {
        isPlay = false;
    }
    
    @Override
    public void run ( ) 
    {
        super.run();
        while (isPlay)
        {            
            try 
            {
                sleep(16, 666); 
                mHandler.sendEmptyMessage(0);
            } 
            catch (InterruptedException e) 
            {
                e.printStackTrace();
            }        
        }
        
    }
}
