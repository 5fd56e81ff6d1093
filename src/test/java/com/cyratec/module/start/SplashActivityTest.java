/*
 * Checks SplashActivity's first-start agreement dialog under Robolectric with a StubServer
 * running. Agreeing without ticking the box keeps the dialog open with a toast. Agreeing after
 * ticking initialises the SDKs and opens MainActivity, and a second start of the same version
 * shows no dialog. Cancelling finishes the splash without starting anything. Setup clears stored
 * preferences and replaces OkGo's client before each test so each one begins as a fresh install,
 * and teardown stops the server.
 */
package com.cyratec.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cyratec.R;
import com.cyratec.server.StubServer;
import com.cyratec.util.LoadingFullScreenDialog;
import com.lzy.okgo.OkGo;
import com.umeng.commonsdk.UMConfigure;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        // A fresh install. Robolectric keeps statics across tests: blankj's SPUtils keeps its
        // preferences, and OkGo is put back as the library starts, before UUNetHelper.init.
        SPUtils.getInstance().clear();
        // A plain client has OkHttp's default connect timeout, so the 30000 ms asserted later can
        // only come from the app's own setup after the user agrees.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartAsksForTheAgreementOnceThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cast holds only while the most recent dialog is the agreement; any other dialog
        // shown at start would fail here.
        LoadingFullScreenDialog dialog = (LoadingFullScreenDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Agreeing without ticking the box keeps the dialog open with a hint.
        dialog.findViewById(R.id.loading_dialog_agree_btn).performClick();
        assertTrue(dialog.isShowing());
        // Searches the toast's own view tree, so this depends on the toast carrying a view with a
        // TextView in it.
        assertTrue(shows(ShadowToast.getLatestToast().getView(), "请阅读并同意协议"));
        // Null means the splash has not asked to start any activity yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.cb_login_check).performClick();
        dialog.findViewById(R.id.loading_dialog_agree_btn).performClick();
        assertFalse(dialog.isShowing());
        // After agreeing, the analytics SDK reports itself initialised and OkGo's client has a
        // 30000 ms connect timeout in place of the plain client set in setup, which shows the init
        // work ran on agreement.
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(30000, OkGo.getInstance().getOkHttpClient().connectTimeoutMillis());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself once it hands over to MainActivity.
        assertTrue(splash.isFinishing());

        // The next start of the same version goes straight on.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The count is still one, so the dialog from the first start is the only one shown in this
        // test and the second start showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoadingFullScreenDialog dialog = (LoadingFullScreenDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.loading_dialog_cancel_btn).performClick();
        // Cancel dismisses the dialog and finishes the splash without starting MainActivity.
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * The same tree search as in MainActivityTest but without the visibility check, so a match
     * anywhere in the tree counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
