package com.cyratec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cyratec.server.StubServer;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start command's host: Android's part, played by Robolectric, for a person to see the program.
 * {@code mvn -q test -Dtest=AppHost [-Dactivity=<class>] [-Dtaps=<id name>,<id name>...]}
 * starts stubs/server on 18898, launches the activity (default: the manifest's LAUNCHER) as Android
 * would, follows the activities it starts, taps the views named in taps in order (a person's taps,
 * on the dialog in front or else the activity), and writes a PNG of each screen it reaches to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    private final File screens = new File("target/screens");
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private int shots;

    @Test
    public void run() throws Exception {
        String activity = System.getProperty("activity", "");
        String taps = System.getProperty("taps", "");
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        try {
            String name = activity.isEmpty() ? launcher() : activity;
            launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), name));
            for (String tap : taps.split(",")) {
                if (!tap.trim().isEmpty()) {
                    tap(tap.trim());
                }
            }
        } finally {
            server.stop();
        }
    }

    /** The activity with the MAIN/LAUNCHER intent filter in src/main/AndroidManifest.xml. */
    private static String launcher() throws Exception {
        NodeList activities = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttribute("android:name"))) {
                    return activity.getAttribute("android:name");
                }
            }
        }
        throw new IllegalStateException("no LAUNCHER activity in the manifest");
    }

    /** Starts the intent's activity, lets it settle, shows it, and follows what it starts. */
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!running.isEmpty()) {
            ActivityController<? extends Activity> previous = running.get(running.size() - 1);
            previous.pause().stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
                running.remove(previous);
            }
        }
        running.add(Robolectric.buildActivity(cls, intent).setup());
        settle();
        shoot();
        follow();
        if (front() instanceof TabActivity) {
            // Android runs the current tab's activity inside the tab host; Robolectric's TabHost doesn't.
            launch(shadowOf(shadowOf(((TabActivity) front()).getTabHost()).getCurrentTabSpec()).getContentAsIntent());
        }
    }

    private void follow() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("AppHost: no activity here for " + next);
            } else {
                launch(next);
            }
        }
    }

    /** A person's tap on the view with this id, in the dialog in front or else in the activity. */
    private void tap(String idName) throws Exception {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = null;
        List<Dialog> dialogs = showingDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
            view = dialogs.get(i).getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            view = front().getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on the screen");
        }
        view.performClick();
        settle();
        shoot();
        follow();
    }

    /**
     * Runs the main looper until the HTTP requests it started have answered and other threads have
     * posted nothing for 300 ms (at most 10 s).
     */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 15 && System.currentTimeMillis() < end) {
            boolean posted = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            OkHttpClient client = OkGo.getInstance().getOkHttpClient();
            boolean waiting = client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
            quiet = posted || waiting ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    private Activity front() {
        return running.get(running.size() - 1).get();
    }

    /** The front activity's dialogs that are showing, in the order they were shown. */
    private List<Dialog> showingDialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == front()) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    /** The front activity's window with its dialogs' windows on top, as a PNG; drawable animations shown ended. */
    private void shoot() throws Exception {
        Activity activity = front();
        if (activity.isFinishing()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.jumpDrawablesToCurrentState();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : showingDialogs()) {
            View window = dialog.getWindow().getDecorView();
            window.jumpDrawablesToCurrentState();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppHost: " + file);
    }
}
