package com.taltatia.birzzlefever;

import android.content.Context;

public class Notification {

	/**
	 * Static, so every instance shares the context of the last one constructed.
	 */
	public static Context mContext;
	
	public Notification (Context context)
	{
		mContext = context;
	}
}
