/*
 * Checks that the downloaded images count as complete only once both files listed in the previous
 * info file exist with the expected content. The test writes the files one at a time and asks
 * after each step.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.*;

import android.os.Environment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class DownloadManagerTest extends GameTest {
	@Test
	public void completeOnlyWithEveryImageInPlace() throws Exception {
		File a = new File(Environment.getExternalStorageDirectory(), "i/a.png"), b = new File(a.getParent(), "b.png");
		writeInfo(new File(DownloadManager.mPrevInfoPath), BirzzleFeverTest.two("u", a.getPath(), "v", b.getPath()));
		DownloadManager manager = new DownloadManager(RuntimeEnvironment.getApplication(), null);
		write(b, "123456".getBytes());
		assertFalse(manager.CheckDownloadComplete(""));
		// The file a now exists but holds five bytes against b's six, and the check still fails
		// until a is rewritten at six.
		write(a, "12345".getBytes());
		assertFalse(manager.CheckDownloadComplete(""));
		write(a, "123456".getBytes());
		assertTrue(manager.CheckDownloadComplete(""));
	}
}
