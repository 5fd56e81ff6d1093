/*
 * Tests the update check run when the home opens. With the Store's version left as seeded, no
 * update prompt shows. After versionName is raised to 1.1, the prompt shows the server's message.
 * Accepting it writes the package under FileUtil.getSDPATH() and starts a view intent typed as an
 * Android package.
 */
package com.jalsalia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.SplashActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GetCheckTaskTest {

	@Rule
	public final Device device = new Device();

	/** FileProvider keeps its folders once per process, while each test has other storage. */
	@Before
	@After
	public void forgetTheInstallersFolders() {
		// sCache is a private static map in the support FileProvider, so reflection is the only
		// way to empty it; a stale root would make getUriForFile throw for a file under this
		// test's storage.
		ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
	}

	@Test
	public void theSameVersionOffersNothingANewerOneIsDownloadedToAFileAndInstalled() throws Exception {
		// The home checks once per process start.
		MobileApplication.isStart = false;
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left");
		assertFalse(device.shows("更新提示"));

		Store.Version version = device.server().store().version;
		version.versionName = "1.1";
		// The first launch set the flag, so it is cleared again, or the second home would skip the
		// check.
		MobileApplication.isStart = false;
		// CLEAR_TASK starts the splash afresh in place of the screens left by the first launch.
		device.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
		assertTrue(device.shows(version.message));
		// android:button1 is the dialog's positive button, which accepts the update.
		device.step("android:button1");
		File apk = new File(FileUtil.getSDPATH(), version.apkFile);
		// The file holds exactly the text the Store serves for this version.
		assertEquals("stand-in update package, version 1.1 (1)\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		Intent install = device.started().get(device.started().size() - 1);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// This is the MIME type Android uses to install an APK.
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
