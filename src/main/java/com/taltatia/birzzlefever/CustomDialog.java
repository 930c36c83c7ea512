/*
 * Full-screen translucent dialog that collects a country, phone number and nickname for
 * registration. onCreate inflates the layout, caps the width on wide landscape screens, and fills
 * labels from BirzzleFever.mStrings for BirzzleFever.mCountry. It loads the country list into the
 * spinner and preselects the device's country. The confirm and cancel buttons get the caller's
 * listeners, and the policy button opens a WebviewDialog. getInternationalNumber and getNickName
 * read the widgets, so they work only after onCreate. setDefaultInfo can prefill the fields.
 */
package com.taltatia.birzzlefever;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.taltatia.birzzlefever.LocalizableStrings.TextIdx;

import java.util.ArrayList;
import java.util.Locale;

public class CustomDialog extends Dialog implements AdapterView.OnItemSelectedListener {

	private static final String TAG = "[Birzzle]";
	
	public CustomDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}
	
	/**
	 * Wires only the confirm button; cancel gets no listener.
	 */
	public CustomDialog(Context context, String title, View.OnClickListener singleListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		mTitle = title;
		mLeftClickListener = singleListener;
	}

	public CustomDialog(Context context, String title, String main_message, View.OnClickListener leftListener, View.OnClickListener rightListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		mTitle = title;
		mContent = main_message;
		mLeftClickListener = leftListener;
		mRightClickListener = rightListener;
	}
	
	/**
	 * Spinner position, set in onCreate and onItemSelected and refreshed in
	 * getInternationalNumber.
	 */
	private int mSelectIndex = 0;

	private TextView mTitleView;
	private TextView mSelectCountry;
	private TextView mInputPhone;
	private TextView mInputName;
	private Button   mLeftButton;
	private Button   mRightButton;
	private Button	 mPolicyButton;
	private String   mTitle;
	private String	 mContent;
	private Spinner mCountry;
	private EditText mPhoneNumber;
	private EditText mNickName;
	private TextView mDesc;

	private View.OnClickListener mLeftClickListener;
	private View.OnClickListener mRightClickListener;
	private ContryCodeHeadNumber mCountryNumber = null;
	
	private String mStrCode;
	private String mStrNumber;
	private String mStrName;
	
	/**
	 * A right listener without a left one is ignored, and with both null nothing is wired.
	 */
	private void setClickListener(View.OnClickListener left,  View.OnClickListener right){
		if ((left != null) && (right != null)){
			mLeftButton.setOnClickListener(left);
			mRightButton.setOnClickListener(right);
		}
		else if ((left != null) && (right == null)) {
			mLeftButton.setOnClickListener(left);
		}
	}
	
	private void setContent(String str){
	}
	
	/**
	 * Must run after setContentView, because findViewById searches the inflated layout.
	 */
	private void setLayout(){
		mTitleView = (TextView)findViewById(R.id.TextTitle);
		mSelectCountry = (TextView) findViewById(R.id.TextView1);
		mInputPhone = (TextView) findViewById(R.id.TextView2);
		mInputName = (TextView) findViewById(R.id.TextView3);
		
		mTitleView.setText(	BirzzleFever.mStrings.getString(TextIdx.TEXT_ADDRESSBOOK_TITLE.ordinal(), BirzzleFever.mCountry));
		mSelectCountry.setText(	BirzzleFever.mStrings.getString(TextIdx.TEXT_COUNTRY_CODE.ordinal(), BirzzleFever.mCountry));
		mInputPhone.setText(	BirzzleFever.mStrings.getString(TextIdx.TEXT_PHONE_NUMBER.ordinal(), BirzzleFever.mCountry));
		mInputName.setText(	BirzzleFever.mStrings.getString(TextIdx.TEXT_NAME.ordinal(), BirzzleFever.mCountry));
		
		mLeftButton = (Button)findViewById(R.id.confirm);
		mRightButton = (Button)findViewById(R.id.cancel);
		mPolicyButton = (Button)findViewById(R.id.policy);

		mLeftButton.setText( BirzzleFever.mStrings.getString(TextIdx.TEXT_BUTTON_REGIST.ordinal(), BirzzleFever.mCountry));
		mRightButton.setText( BirzzleFever.mStrings.getString(TextIdx.TEXT_BUTTON_CLOSE.ordinal(),BirzzleFever.mCountry));
		mPolicyButton.setText( BirzzleFever.mStrings.getString(TextIdx.TEXT_PRIVACY_AND_POLICY.ordinal(), BirzzleFever.mCountry));
		mPolicyButton.setOnClickListener(policyClickListener);

		mCountry =		(Spinner) findViewById(R.id.spinner1);
		mPhoneNumber = (EditText) findViewById(R.id.EditPhone);
		mNickName =    (EditText) findViewById(R.id.EditNickName);

		mPhoneNumber.setHint(BirzzleFever.mStrings.getString(TextIdx.TEXT_PHONE_NUMBER.ordinal(), BirzzleFever.mCountry));
		mNickName.setHint(BirzzleFever.mStrings.getString(TextIdx.TEXT_NAME.ordinal(), BirzzleFever.mCountry));
		
		mDesc = (TextView)findViewById(R.id.TextDesc);
		mDesc.setText( BirzzleFever.mStrings.getString(TextIdx.TEXT_ADDRESSBOOK_DESC.ordinal(), BirzzleFever.mCountry));
	}
	
	private void setTitle(String str){
	}
	
	/**
	 * Static and shared by every dialog. It opens on BirzzleFever.mActivity, not on this dialog's
	 * context.
	 */
	static private View.OnClickListener policyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new WebviewDialog(BirzzleFever.mActivity, "http://www.policy.example/pp.html", false).show();
		}
	};
		
	/**
	 * Returns the default locale's country code, which may be empty.
	 */
	public String GetDeviceCountry()
	{
		Locale locale = Locale.getDefault();
		Log.e(TAG, ""+locale.getCountry());
		return locale.getCountry();
	}	
	
	/**
	 * Parses the SIM line number with no default region, so only numbers in "+" international form
	 * parse. Otherwise the exception is printed and the raw string is returned. Korea (82) gets a
	 * leading 0: "+821012345678" has national number 1012345678 and becomes "01012345678". Other
	 * countries get the bare national number. A null line number becomes "".
	 */
	public String GetPhoneNumber()
	{
		TelephonyManager mgr = (TelephonyManager) BirzzleFever.mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = mgr.getLine1Number();
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		Phonenumber.PhoneNumber phoneNumberProto = null;
		try {
			phoneNumberProto = phoneUtil.parse(phoneNumber, null);
			String s = phoneUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
			if(phoneNumberProto.hasCountryCode())
			{
				if(phoneNumberProto.getCountryCode() == 82)
					phoneNumber = String.format("0%d",phoneNumberProto.getNationalNumber());
				else
					phoneNumber = String.format("%d",phoneNumberProto.getNationalNumber());
			}
		} catch (NumberParseException e) {
			e.printStackTrace();
		}		
		
		return phoneNumber == null?"":phoneNumber;
	}
	
	/** 국가기호를 삽입한 전화번호를 반환한다. */
	public String getInternationalNumber() {
		// Reads the spinner position directly, so the country always matches what is on screen.
		mSelectIndex = mCountry.getSelectedItemPosition();
		String sISO = mCountryNumber.getCountryISO(mSelectIndex);
		return mCountryNumber.insertCountryNumber(mPhoneNumber.getText().toString(), sISO);
	}
	
	public String getNickName() {
		return mNickName.getText().toString();
	}
	
	/**
	 * mCountryNumber must exist before the spinner is filled, and setLayout must follow
	 * setContentView.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mCountryNumber = new ContryCodeHeadNumber();
		
		setContentView(R.layout.input_phone_number);
		
		int nOrientation = BirzzleFever.mBirzzle.getRequestedOrientation();

		Log.v(TAG, "nOrientation = "+nOrientation);
        // Applies only when the activity requested landscape. A screen 1280 px wide gets a centred
        // 1024 px dialog, while 800 px keeps the full-screen default.
        if (nOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        	
			DisplayMetrics metrics = new DisplayMetrics();
		    BirzzleFever.mBirzzle.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		    int width = metrics.widthPixels;
		    int height = metrics.heightPixels;
		    
		    if (width > 1024) {
			    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			    params.copyFrom(getWindow().getAttributes());
			    // set width
				params.gravity = Gravity.CENTER;
			    params.width = 1024;
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			    getWindow().setAttributes(params);
		    }
        }
        
		setLayout();
		
		ArrayList<String> array = null;
		// An exact "KR" match picks the list from getContryArray; any other country uses the
		// English list.
		if(GetDeviceCountry().compareTo("KR") == 0)
		{
			array = mCountryNumber.getContryArray();
		}
		else
		{
			array = mCountryNumber.getEnglishContryArray();
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinnerlayout, array);
		
		mCountry.setPrompt("Select Country");
		mCountry.setAdapter(adapter);
		
		// Preselects the entry for the device's locale country.
		mSelectIndex = mCountryNumber.getCountryIndex(GetDeviceCountry());
		mCountry.setSelection(mSelectIndex);
		
		setTitle(mTitle);
		setContent(mContent);
		setClickListener(mLeftClickListener, mRightClickListener);
		// Not cancelable, so the back key does not close it; only the buttons do.
		setCancelable(false);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		this.mSelectIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {	}

	/**
	 * strPhone must be non-null, because its length is read at once. An empty number falls back to
	 * the device's number. A code such as "+82" is stripped to "82" and used to select the
	 * country.
	 */
	public void setDefaultInfo(String strCode, String strPhone, String strName)
	{
		mStrCode = strCode;
		mStrNumber = strPhone;
		mStrName = strName;
		
		if(mStrNumber.length() <= 0)
			mStrNumber = GetPhoneNumber();
		
		if(mStrCode != null && mStrCode.contains("+"))
		{
			mStrCode = mStrCode.replace("+", "");
			Log.v(TAG, mStrCode);
			// Like the edit fields below, the spinner exists only after onCreate.
			if(mCountry != null)
				mCountry.setSelection(mCountryNumber.getCountryIndexByCode(mStrCode));
		}
		
		if(mStrNumber != null && mStrNumber.length() > 0)
		{
			if(mPhoneNumber != null)
			{
				mPhoneNumber.setText(mStrNumber);
			}
		}
		if(mStrName != null && mStrName.length() > 0)
		{
			if(mNickName != null)
			{
				mNickName.setText(mStrName);
			}
		}
	}
}
