package com.taltatia.birzzlefever;

/**
 * Splits a file path into directory, name and extension. With '/' and '.',
 * "/sdcard/Game/.Images/DownloadInfo.JSON" gives "/sdcard/Game/.Images", "DownloadInfo" and
 * "JSON".
 */
public class Filename {

	private String mFullPath;
	private char mPathSeparator;
	private char mExtensionSeparator;

	public Filename(String str, char sep, char ext) {
		mFullPath = str;
		mPathSeparator = sep;
		mExtensionSeparator = ext;
	}

	/** Text after the last extension separator of the name, or "" when the name has none. */
	public String extension() {
		int dot = extensionIndex();
		if (dot < 0)
			return "";

		return mFullPath.substring(dot + 1);
	}

	/** Text between the last path separator and the extension separator. */
	public String filename() {
		int sep = mFullPath.lastIndexOf(mPathSeparator);
		int dot = extensionIndex();
		if (dot < 0)
			return mFullPath.substring(sep + 1);

		return mFullPath.substring(sep + 1, dot);
	}

	/** Text before the last path separator, or "" when there is none. */
	public String path() {
		int sep = mFullPath.lastIndexOf(mPathSeparator);
		if (sep < 0)
			return "";

		return mFullPath.substring(0, sep);
	}

	/**
	 * Only a dot after the last path separator counts, so a dot in a directory name such as
	 * ".Images" is not an extension.
	 */
	private int extensionIndex() {
		int sep = mFullPath.lastIndexOf(mPathSeparator);
		int dot = mFullPath.lastIndexOf(mExtensionSeparator);
		return dot > sep ? dot : -1;
	}
}
