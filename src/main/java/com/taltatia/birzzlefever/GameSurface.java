/*
 * Hosts the game's GL view. It builds a GameRenderer, picks an RGBA 8888 surface and, on devices
 * with four or more cores, an OpenGL ES 2.0 context. Touches are forwarded to native code only
 * after the renderer's first surface creation and while not paused. Pause and low-FPS settings are
 * passed through to the renderer.
 */
package com.taltatia.birzzlefever;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class GameSurface extends GLSurfaceView 
{
	GameRenderer mRenderer;
	public boolean mPaused = false;
	
	private native static void nativeTouchEvent(float posX, float posY, int nTouch, int nID);
	
	public boolean isCreated()
	{
		return mRenderer.mbCreate;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
    		// Events that arrive before creation or while paused are still consumed, since the
    		// method returns true in every case.
    		if(mRenderer.mbCreate == true) {
    			if(mPaused != true) {
    				for(int i=0; i<event.getPointerCount(); ++i)
    				{
		               switch (event.getAction()&MotionEvent.ACTION_MASK) {                   
		                   case MotionEvent.ACTION_UP:  
		                   case MotionEvent.ACTION_POINTER_2_UP:
		                   case MotionEvent.ACTION_POINTER_3_UP:
		                   case MotionEvent.ACTION_POINTER_UP:
		            		// Release-like codes report state 2 and press-like codes report 0, for
		            		// the pointer that lifted or landed. Move reports 1 for every pointer.
		            		if(i == event.getActionIndex())
		            			nativeTouchEvent(event.getX(i), event.getY(i), 2, event.getPointerId(i));
		                	   break;
		                   case MotionEvent.ACTION_DOWN:
		                   case MotionEvent.ACTION_POINTER_2_DOWN:
		                   case MotionEvent.ACTION_POINTER_3_DOWN:
		                   case MotionEvent.ACTION_POINTER_DOWN:
		            		if(i == event.getActionIndex())
		            			nativeTouchEvent(event.getX(i), event.getY(i), 0, event.getPointerId(i));
		                       break;
		                    
		                   case MotionEvent.ACTION_MOVE: 
		                	   nativeTouchEvent(event.getX(i), event.getY(i), 1, event.getPointerId(i));
		                       break;
		                  
		               }
            	}	  
    		}
    		}    		
        
        // Returning true keeps the view receiving the rest of each gesture after its down event.
        return true;
	}	
	
	public GameSurface(Context context, int width, int height, boolean bLowPerformance, int nCore) 
	{    	
		super(context);
		
		if (nCore>=4) {
			// Set the OpenGL ES 2.0 context.
			setEGLContextClientVersion(2);
			// The custom factory creates the context itself with the version 2 attribute.
			setEGLContextFactory(new ContextFactory());
		}    	
	
		mRenderer = new GameRenderer(context, width, height, bLowPerformance, nCore);
		
		// Asks for 8 bits per colour channel and alpha, a depth buffer of at least 1 bit and no
		// stencil.
		setEGLConfigChooser( 8, 8, 8, 8, 1, 0 );
		
		getHolder().setFormat(PixelFormat.RGBA_8888);
		
		// setRenderer must come after the version, factory and config chooser, since GLSurfaceView
		// refuses those settings once a renderer is set.
		setRenderer(mRenderer);
	}
	
    private static class ContextFactory implements GLSurfaceView.EGLContextFactory {
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
            EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
            checkEglError("After eglCreateContext", egl);
            return context;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display,
                EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    private static void checkEglError(String prompt, EGL10 egl) {
        int error;
        // Drains the EGL error queue, logging each code in hex until EGL_SUCCESS comes back;
        // errors are only logged, never thrown.
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            Log.e("[Birzzle]", String.format("%s: EGL error: 0x%x", prompt, error));
        }
    }	
	
	/**
	 * Keeps the flag here for touch gating and forwards it to the renderer's frame loop.
	 */
	public void setPaused(boolean paused)
	{
		mPaused = paused;
		mRenderer.setPaused(mPaused);
	}
	
	public void setLowFPS(boolean lowFPS) {
		mRenderer.setLowFPS(lowFPS);
	}
}
