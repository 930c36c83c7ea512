// Stand-in for the MoPub ads SDK's error codes; no ad service can be reached here.
package com.mopub.mobileads;

public enum MoPubErrorCode {
	NO_FILL("No ads found."),
	UNSPECIFIED("Unspecified error.");

	private final String mMessage;

	MoPubErrorCode(String message) {
		mMessage = message;
	}

	@Override
	public String toString() {
		return mMessage;
	}
}
