/*
 * Checks the update check that runs when MainActivity starts, against a StubServer whose stored
 * version code each test sets relative to the installed app's. A higher code must show a
 * MaterialDialog with the server's message. Accepting it must download an apk into OkGoHelper's
 * update folder and start the package installer on that file. An equal code must show no dialog
 * after the agreement. openMain drives the splash, the agreement and MainActivity, then waits on
 * OkGo's dispatcher and the main looper until requests finish.
 */
package com.cyratec.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cyratec.R;
import com.cyratec.server.StubServer;
import com.cyratec.third.OkGoHelper;
import com.lzy.okgo.OkGo;

import java.io.File;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        // A fresh install (blankj's SPUtils keeps its preferences across Robolectric's tests).
        SPUtils.getInstance().clear();
        // The person allowed storage earlier.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // OkGoHelper fixes its folder once per process, while Robolectric gives each test new storage.
        OkGoHelper.DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/download/UU989/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedForTheInstaller() throws Exception {
        // One above the running app's code, so the server reports a newer version.
        server.store().version.versionCode = AppUtils.getAppVersionCode() + 1;
        openMain();
        // The offer is expected to be the last dialog shown, after the agreement; the cast fails
        // if anything else came last.
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(server.store().version.message, offer.getContentView().getText().toString());

        offer.getActionButton(DialogAction.POSITIVE).performClick();
        String version = String.valueOf(server.store().version.versionCode);
        // Expected file: the download folder plus "update", named from the offered version code,
        // which the installer intent's data must end with.
        File apk = new File(OkGoHelper.DOWNLOAD_PATH + "update", "uu898_" + version + ".apk");
        Intent installer = null;
        // Polls for up to 5000 ms, idling the main looper on each pass so the download callback
        // can run and start the installer; it stops at the first intent recorded on the
        // application.
        for (long end = System.currentTimeMillis() + 5000; installer == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(installer);
        // The intent must carry the apk MIME type and point at the file named above, and that file
        // must hold downloaded bytes.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().toString().endsWith(apk.getName()));
        assertTrue(apk.length() > 0);
    }

    @Test
    public void sameVersionAsksNothing() throws Exception {
        // Equal to the installed code, so no offer should follow.
        server.store().version.versionCode = AppUtils.getAppVersionCode();
        Dialog agreement = openMain();
        // The same object means no dialog was shown after the agreement.
        assertSame(agreement, ShadowDialog.getLatestDialog());
    }

    /** The splash, its agreement, then MainActivity with its requests answered; returns the agreement. */
    private Dialog openMain() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.cb_login_check).performClick();
        agreement.findViewById(R.id.loading_dialog_agree_btn).performClick();
        // MainActivity is only built here; its update request is what the wait below lets finish.
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        // The same wait as settle in MainActivityTest: it loops while OkGo's dispatcher has
        // running or queued calls for at most 5000 ms, then does one more idle for callbacks
        // posted at the end.
        for (long end = System.currentTimeMillis() + 5000; http.runningCallsCount() + http.queuedCallsCount() > 0
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return agreement;
    }
}
