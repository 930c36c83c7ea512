package com.taltatia.birzzlefever;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Country list for the phone number dialogs, built from the regions libphonenumber supports and
 * sorted by ISO code. The same index means the same country in every list.
 */
public class ContryCodeHeadNumber {

	private PhoneNumberUtil mPhoneUtil;
	private ArrayList<String> mISOList;
	private ArrayList<String> mContryList;
	private ArrayList<String> mEnglishContryList;

	public ContryCodeHeadNumber() {
		mPhoneUtil = PhoneNumberUtil.getInstance();

		mISOList = new ArrayList<String>(mPhoneUtil.getSupportedRegions());
		Collections.sort(mISOList);

		mContryList = new ArrayList<String>();
		mEnglishContryList = new ArrayList<String>();
		for (String iso : mISOList) {
			Locale locale = new Locale("", iso);
			mContryList.add(locale.getDisplayCountry(Locale.KOREAN));
			mEnglishContryList.add(locale.getDisplayCountry(Locale.ENGLISH));
		}
	}

	/** Country names in Korean. */
	public ArrayList<String> getContryArray() {
		return mContryList;
	}

	/** Country names in English. */
	public ArrayList<String> getEnglishContryArray() {
		return mEnglishContryList;
	}

	/**
	 * An unknown, empty or null ISO code gives 0, so the result is always a valid selection.
	 */
	public int getCountryIndex(String iso) {
		if (iso == null)
			return 0;

		int index = mISOList.indexOf(iso.toUpperCase(Locale.ENGLISH));
		return index < 0 ? 0 : index;
	}

	/**
	 * Code is a dialling code without '+', such as "82". A code shared by several countries gives
	 * the main one ("1" gives US). An unknown code gives 0, like getCountryIndex.
	 */
	public int getCountryIndexByCode(String code) {
		int nCode;
		try {
			nCode = Integer.parseInt(code.trim());
		} catch (Exception e) {
			return 0;
		}

		return getCountryIndex(mPhoneUtil.getRegionCodeForCountryCode(nCode));
	}

	/** An index outside the list gives "". */
	public String getCountryISO(int index) {
		if (index < 0 || index >= mISOList.size())
			return "";

		return mISOList.get(index);
	}

	/**
	 * "01012345678" with "KR" gives "+821012345678". A number libphonenumber cannot parse comes
	 * back as typed.
	 */
	public String insertCountryNumber(String number, String iso) {
		try {
			Phonenumber.PhoneNumber phoneNumber = mPhoneUtil.parse(number, iso);
			return mPhoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
		} catch (NumberParseException e) {
			e.printStackTrace();
		}

		return number;
	}
}
