package com.cyratec;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start command's host: Android's part, played by Robolectric through {@link Device}, for a
 * person to see the program and use it.
 * {@code mvn -q test -Dtest=AppHost [-Dactivity=<class>] [-Dlink=<uri>] [-Dtaps=<step>,<step>...]}
 * starts stubs/server on 18898, launches the activity (default: the manifest's LAUNCHER) as Android
 * would, follows the activities it starts and finishes, takes the steps in taps in order (a
 * person's taps, typing, list picks, back key and gesture strokes; see {@link Device#step}),
 * prints each toast, and writes a PNG of each screen it reaches to target/screens/.
 * With link, the activity is launched as a tapped link starts it: ACTION_VIEW with that URI.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    private final File screens = new File("target/screens");
    private int shots;

    @Test
    public void run() throws Exception {
        String activity = System.getProperty("activity", "");
        String taps = System.getProperty("taps", "");
        String link = System.getProperty("link", "");
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        Device device = new Device().log(line -> System.out.println("AppHost: " + line)).onShown(this::shoot);
        device.before();
        try {
            String name = activity.isEmpty() ? launcher() : activity;
            Intent start = link.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
            device.launch(start.setClassName(RuntimeEnvironment.getApplication(), name));
            for (String tap : taps.split(",")) {
                if (!tap.trim().isEmpty()) {
                    device.step(tap.trim());
                }
            }
        } finally {
            device.after();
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

    /** The screen's windows, bottom first, as a PNG; drawable animations shown ended. */
    private void shoot(Device device) {
        List<Map.Entry<View, WindowManager.LayoutParams>> windows = device.windows();
        View decor = windows.get(0).getKey();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Map.Entry<View, WindowManager.LayoutParams> entry : windows) {
            View window = entry.getKey();
            WindowManager.LayoutParams lp = entry.getValue();
            window.jumpDrawablesToCurrentState();
            if (window != decor && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), window == decor ? 0 : lp.x, window == decor ? 0 : lp.y, frame);
            canvas.save();
            canvas.translate(window == decor ? 0 : frame.left, window == decor ? 0 : frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d-%s.png", ++shots, device.front().getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("AppHost: " + file);
    }
}
