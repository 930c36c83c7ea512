/*
 * Shows a full-screen translucent Weibo login dialog that collects an ID, a password and a
 * remember-me flag. A caller may call setLoadedInfo before the dialog is first shown, so that
 * onCreate pre-fills the fields. onCreate then inflates the layout, sets the localized title and
 * button text for BirzzleFever.mCountry, and attaches the caller's listeners to the buttons. The
 * getters read the live widgets, so they only work after onCreate has run.
 */
package com.taltatia.birzzlefever;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class WeiboLoginDialog extends Dialog implements AdapterView.OnItemSelectedListener{
	private String mTitle;
	private String mContent;
	private View.OnClickListener mLeftClickListener;
	private View.OnClickListener mRightClickListener;
	
	private TextView mTitleView;
	private Button mLeftButton;
	private Button mRightButton;
	private EditText mID;
	private EditText mPW;
	private CheckBox mRemember;
	
	
	private String mStrID = "";
	private String mStrPW = "";
	private boolean mbIsRemember = false; 
	
	private int mSelectIndex = 0;
    private ContryCodeHeadNumber mCountryNumber = null;
	
    public WeiboLoginDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}
	
	/**
	 * Only the confirm button gets the single listener; the cancel button is left without one.
	 */
	public WeiboLoginDialog(Context context,String title,View.OnClickListener singleListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mTitle = title;
		this.mLeftClickListener = singleListener;
	}
	
	/**
	 * The left listener goes to the confirm button and the right listener to the cancel button.
	 */
	public WeiboLoginDialog(Context context,String title,String content,
			View.OnClickListener leftListener,View.OnClickListener rightListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mTitle = title;
		this.mContent = content;
		this.mLeftClickListener = leftListener;
		this.mRightClickListener = rightListener;
	}
	
	
	private void setContent(String content){
	}
	
	private void setTitle(String title){
	}
	
	/**
	 * This must run after setContentView, because findViewById returns null until a layout is set.
	 */
	private void setLayout(){
		
		mTitleView = (TextView) findViewById(R.id.WeiboTitle);
		mLeftButton = (Button) findViewById(R.id.loginconfirm);
		mRightButton = (Button) findViewById(R.id.logincancel);
		
		mTitleView.setText(BirzzleFever.mStrings.getString(
				LocalizableStrings.TextIdx.TEXT_SINAWEIBO_TITLE.ordinal(), 
				BirzzleFever.mCountry));
		mLeftButton.setText(BirzzleFever.mStrings.getString(
				LocalizableStrings.TextIdx.TEXT_OK.ordinal(), 
				BirzzleFever.mCountry));
		mRightButton.setText(BirzzleFever.mStrings.getString(
				LocalizableStrings.TextIdx.TEXT_CANCEL.ordinal(), 
				BirzzleFever.mCountry));
		
		
		mID = (EditText) findViewById(R.id.WeiboEditID);
		mPW = (EditText) findViewById(R.id.WeiboEditPassword);
		mRemember = (CheckBox) findViewById(R.id.WeiboRemember);
		
		// An empty stored value leaves whatever text the layout gives the field.
		if (mStrID.length() > 0)
		{
			mID.setText(mStrID);
		}
		if (mStrPW.length() > 0)
		{
			mPW.setText(mStrPW);
		}

		if (mbIsRemember)
		{
			mRemember.setChecked(true);
		}
		
	}
	
	/**
	 * If only the right listener is given, or both are null, no listener is attached.
	 */
	private void setClickListener(View.OnClickListener leftListener,View.OnClickListener rightListener){
		if (null!=leftListener && null!=rightListener) {
			mLeftButton.setOnClickListener(leftListener);
			mRightButton.setOnClickListener(rightListener);
		} else if(null!=leftListener && null==rightListener){
			mLeftButton.setOnClickListener(leftListener);
		}
	}
	
	/**
	 * This reads the widget and caches its text, so a later setLayout on the same instance
	 * pre-fills the field with that value.
	 */
	public String getID()
	{
		mStrID = mID.getText().toString();
		return mStrID;
	}
	
	public String getPW()
	{
		mStrPW = mPW.getText().toString();
		return mStrPW;
	}
	
	public boolean isRemember()
	{
		mbIsRemember = mRemember.isChecked();
		return mbIsRemember;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mCountryNumber = new ContryCodeHeadNumber();
		this.setContentView(R.layout.weibo_login);
		
		setLayout();
		setTitle(mTitle);
		setContent(mContent);
		setClickListener(mLeftClickListener,mRightClickListener);
		
		// The back key cannot dismiss the dialog, so only the button listeners can close it.
		setCancelable(false);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the position is recorded; the view and the id are ignored.
		mSelectIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Call this before the dialog is first shown, because the values are applied in setLayout
	 * during onCreate.
	 */
	public void setLoadedInfo(boolean rememberFlag, String loadedLastID,
			String loadedLastPW) {
		mStrID = loadedLastID;
		mStrPW = loadedLastPW;
		mbIsRemember = rememberFlag;
	}
}
