/*
 * A non-cancelable, translucent dialog for entering a nickname, with its texts looked up in
 * BirzzleFever.mStrings for BirzzleFever.mCountry. onCreate sizes the window from the screen size
 * and the requested orientation, then binds the views and attaches the button listeners the caller
 * supplied. The EditText exists only after onCreate, so setDefaultName, enableButtons and
 * getNickName need the dialog to have been shown first. Spaces are removed from the text as it
 * changes, and getNickName caches the current value in mStrNickName.
 */
package com.taltatia.birzzlefever;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltatia.birzzlefever.LocalizableStrings.TextIdx;

public class NickNameInputDialog extends Dialog {
	private Button mLeftButton, mRightButton;
	private TextView mTitleView, mDescView, mLengthDescView;
	private EditText mNickName;
	private View.OnClickListener mLeftClickListener;
	private View.OnClickListener mRightClickListener;
	private String mTitle;
	private String mContent;
	/**
	 * Last nickname read or set. When it is non-empty, setLayout puts it back into the field.
	 */
	private String mStrNickName = "";
	
	public NickNameInputDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar); 
	}
	
	public NickNameInputDialog(Context context, String title, View.OnClickListener singleListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mTitle = title;
		this.mLeftClickListener = singleListener;
	}
	
	public NickNameInputDialog(Context context, String title, String content, View.OnClickListener leftListener, View.OnClickListener rightListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mTitle = title;
		this.mContent = content;
		this.mLeftClickListener = leftListener;
		this.mRightClickListener = rightListener;
	}
	
	/**
	 * Attaches the click listeners to the cancel and confirm buttons.
	 * @param leftListener
	 * @param rightListener
	 */
	private void setClickListener(View.OnClickListener leftListener, View.OnClickListener rightListener){
		// With both listeners, each button gets its own. With only the left one, just the cancel
		// button gets it. With only the right one, or with none, no button gets a listener.
		if(leftListener!=null && rightListener!=null){
			mLeftButton.setOnClickListener(leftListener);
			mRightButton.setOnClickListener(rightListener);
		} else if(leftListener!=null && rightListener==null){
			mLeftButton.setOnClickListener(leftListener);
		} else {
			
		}
	}
	
	private void setContent(String content){
	}
	
	private void setLayout(){
		mTitleView = (TextView) findViewById(R.id.title);
		mLengthDescView = (TextView) findViewById(R.id.lengthdesc);
		mDescView = (TextView) findViewById(R.id.desc);
		mLeftButton = (Button) findViewById(R.id.cancel);
		mRightButton = (Button) findViewById(R.id.confirm);
		
		mTitleView.setText(BirzzleFever.mStrings.getString(TextIdx.TEXT_NICKNAME_INPUT_DESC.ordinal(), BirzzleFever.mCountry));
		mLengthDescView.setText(BirzzleFever.mStrings.getString(TextIdx.TEXT_NICKNAME_LENGTH_DESC.ordinal(), BirzzleFever.mCountry));
		mDescView.setText(BirzzleFever.mStrings.getString(TextIdx.TEXT_NICKNAME_USE_DESC.ordinal(), BirzzleFever.mCountry));
		mRightButton.setText(BirzzleFever.mStrings.getString(TextIdx.TEXT_OK.ordinal(), BirzzleFever.mCountry));
		mLeftButton.setText(BirzzleFever.mStrings.getString(TextIdx.TEXT_CANCEL.ordinal(), BirzzleFever.mCountry));
		
		mNickName = (EditText)findViewById(R.id.nickname);
		mNickName.addTextChangedListener(watcher);
		mNickName.setHint(BirzzleFever.mStrings.getString(TextIdx.TEXT_NICKNAME.ordinal(), BirzzleFever.mCountry));
		if (mStrNickName.length() > 0)
			mNickName.setText(mStrNickName);
	}
	
	private void setTitle(String title){
	}
	
	public void enableButtons (int idx)
	{
		// Any value other than 1 disables both buttons.
		if (idx == 1)
		{
			mLeftButton.setEnabled(true);
			mRightButton.setEnabled(true);
		}
		else 
		{
			mLeftButton.setEnabled(false);
			mRightButton.setEnabled(false);
		}
	}
	
	public String getNickName()	{
		// Stores the value so that setLayout can refill the field from it.
		mStrNickName = mNickName.getText().toString();
		return mStrNickName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nickname_dialog);
		
        int orientation = BirzzleFever.mBirzzle.getRequestedOrientation();
        
        
		DisplayMetrics dm = new DisplayMetrics();
		BirzzleFever.mBirzzle.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;
		
		 WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		 params.copyFrom(getWindow().getAttributes());
		 
		 params.gravity = Gravity.CENTER;
		 
		 // Landscape keeps the 594-pixel width up to 1280-pixel screens, portrait only up to 1024.
		 // Wider screens get 1024 and narrower ones the full width. For example, a 1280-wide
		 // landscape screen gets 594 and a 1080-wide portrait screen gets 1024.
		 if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		 {
			 if (width > 594 && width <= 1280)
		    	params.width = 594;
		    else if (width > 1280)
		    	params.width = 1024;
		    else 
		    	params.width = width;
		 }
		 else 
		 {
			 if (width > 594 && width <= 1024)
				 params.width = 594;
			 else if (width > 1024)
				 params.width = 1024;
			 else 
				 params.width = width;
		 }
		        
		 // Height follows the chosen width. Narrow dialogs take 478, or 400 on screens 480 or less
		 // high. Dialogs 1024 wide take 824, cut to 720 for heights between 720 and 824 and to 620
		 // at 720 or less. For example, a 1080x1920 portrait screen gives 1024x824.
		 if (params.width < 1024)
		 {
			 params.height = 478;		
			 if (height <= 480)
				 params.height = 400;
		 }
		 else 
		 {
			 params.height = 824;		
			 if (height < 824 && height > 720)
				params.height = 720;
			else if (height <= 720)
				params.height = 620;
		 }
		        
		 getWindow().setAttributes(params);

		setLayout();
		setTitle(mTitle);
		setContent(mContent);
		setClickListener(mLeftClickListener, mRightClickListener);
		
		// The back key does not close the dialog; only the button listeners can.
		setCancelable(false);
	}
	
	public void setDefaultName (String name)
	{
		mStrNickName = "";
		// An empty name clears the field, and longer names are cut to their first 10 characters.
		// name must not be null.
		if (name.length() > 0)
		{
			if (name.length() > 10)
				mStrNickName = name.substring(0, 10);
			else mStrNickName = name;
		}
		mNickName.setText(mStrNickName);
	}
	
	// Strips spaces from the nickname as it is typed
	TextWatcher watcher = new TextWatcher() {
	  @Override
	  public void afterTextChanged(Editable arg0) {
		  String str = mNickName.getText().toString().replaceAll(" ", "");
		  // Only space characters are removed, so typing "ab c" becomes "abc". The setText below
		  // fires this method again, but by then the text already matches, so the recursion stops
		  // after one pass.
		  if(!mNickName.getText().toString().equals(str)) {
			  mNickName.setText(str);
			  // setText moves the cursor, so it is put back at the end of the text.
			  mNickName.setSelection (mNickName.getText().toString().length());
		  }
	  }

	  @Override
	  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	  }

	  @Override
	  public void onTextChanged(CharSequence s, int start, int before, int count) {
	  }
	}; 
}
