/*
 * Drives the app start under Robolectric against a local StubServer, then checks that
 * MainActivity's five bottom tabs show the server's data and that two tabs' red dots follow
 * event-bus posts. Before each test the server starts and SPUtils preferences are wiped; after
 * each test the server stops. openMain goes through SplashActivity's agreement dialog and builds
 * MainActivity from the intent the splash started. settle follows every action that fires HTTP
 * requests, so assertions see answered data. shows and dotShown read the view tree directly.
 */
package com.cyratec.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cyratec.R;
import com.cyratec.constant.SharePHelper;
import com.cyratec.server.StubServer;
import com.cyratec.server.Store;
import com.cyratec.util.event.EventBusUtil;
import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started fresh for each test; its Store holds the data the app is served, and the test reads
     * the same Store for its expected texts.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        // A fresh install (blankj's SPUtils keeps its preferences across Robolectric's tests).
        SPUtils.getInstance().clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void fiveTabsShowTheServersDataAndTheRedDots() throws Exception {
        Store store = server.store();
        Store.User user = store.users.get(0);
        // Logged in earlier, as LoginActivity leaves it.
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        MainActivity main = openMain();
        View content = main.findViewById(R.id.c_content);
        ViewGroup bar = main.findViewById(R.id.bottom_bar);

        // Expected text for each tab index, taken from the same Store the server answers from: tab
        // 0 is the first home-config item with showType 2; tabs 1 and 2 are the game and type
        // names of the first buy and sell history entries joined by " > "; tab 3 is the first
        // message type; tab 4 is the user id.
        String[] tabTexts = {
                store.homeConfig.stream().filter(item -> item.showType == 2).findFirst().get().title,
                store.game(user.buyHistory.get(0).gameId).name + " > " + store.type(user.buyHistory.get(0).typeId).name,
                store.game(user.sellHistory.get(0).gameId).name + " > " + store.type(user.sellHistory.get(0).typeId).name,
                store.messageTypes.get(0).typeInfo,
                user.userId};
        assertEquals(5, bar.getChildCount());
        assertTrue(shows(content, tabTexts[0]));
        // Starts at 1 because tab 0 is already shown at launch; each click must show the new tab's
        // text and hide the previous tab's, which shows() reports as false once those views are
        // not visible.
        for (int tab = 1; tab < 5; tab++) {
            bar.getChildAt(tab).performClick();
            // Switching tabs can fire requests, so the looper runs until they are answered before
            // any text is checked.
            settle();
            assertTrue(tabTexts[tab], shows(content, tabTexts[tab]));
            assertFalse(shows(content, tabTexts[tab - 1]));
        }

        // The user has unread messages: the messages and me tabs show their dots.
        View xuTab = bar.getChildAt(3);
        View meTab = bar.getChildAt(4);
        assertTrue(dotShown(xuTab) && dotShown(meTab));
        // The assertions hold only in this order: after these two posts both dots are hidden, and
        // after the next two both show again; no settle runs between them, so the test relies on
        // the dots changing without the looper being idled.
        EventBusUtil.postEmpty(1315);
        EventBusUtil.postEmpty(25);
        assertFalse(dotShown(xuTab) || dotShown(meTab));
        EventBusUtil.postEmpty(1331);
        EventBusUtil.postEmpty(24);
        assertTrue(dotShown(xuTab) && dotShown(meTab));
    }

    /** The start as the program joins it: the splash, its agreement, then MainActivity. */
    private MainActivity openMain() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The box must be ticked before agreeing; SplashActivityTest shows that agreeing unticked
        // keeps the dialog open and starts nothing.
        agreement.findViewById(R.id.cb_login_check).performClick();
        agreement.findViewById(R.id.loading_dialog_agree_btn).performClick();
        // Under Robolectric the splash only records the intent it started, so MainActivity is
        // built from that intent here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle();
        return main;
    }

    /** Runs the main looper until the server has answered every request (at most 5 s). */
    private static void settle() throws InterruptedException {
        // Pending work is judged by the dispatcher of OkGo's shared client, so requests made
        // through any other client are not waited for.
        Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        do {
            // Idling first lets main-thread code issue its requests and run callbacks posted back
            // to it; the 20 ms sleep gives the server threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (http.runningCallsCount() + http.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
        // A last idle runs callbacks posted after the counts reached zero.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tab's red dot: the view over its icon and title. */
    private static boolean dotShown(View tab) {
        // Expects the tab to be a ViewGroup with the dot as its child at index 1; a tab with
        // another layout would throw here.
        return ((ViewGroup) tab).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** Whether a shown view under root has this text. */
    private static boolean shows(View root, String text) {
        // A hidden view hides its whole subtree, so text under a gone or invisible parent counts
        // as not shown; the tab loop relies on this to check that the previous tab is gone.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only an exact match on the full text counts; partial text does not.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
