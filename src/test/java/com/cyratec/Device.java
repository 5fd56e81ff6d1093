package com.cyratec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.cyratec.server.StubServer;
import com.lzy.okgo.OkGo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Android's part as a person meets it, played on Robolectric for the start command (AppHost) and
 * the tests: stubs/server on the backend setting's port, an activity stack that follows what the
 * app starts and finishes (results and the old shell's tab activities included), time that passes
 * as on a device, and a person's steps on the screen in front (see {@link #step}). As a JUnit rule
 * it starts the server with a fresh install's preferences and stops it after the test.
 */
public class Device extends ExternalResource {

    /** Device time that passes after each step, as a person looks at the screen. */
    private static final long LOOK_MS = 3000;
    private static final Pattern STEP = Pattern.compile("([\\w:]+)([=#~@])(.*)", Pattern.DOTALL);

    private StubServer server;
    private final List<Screen> stack = new ArrayList<>();
    private final List<Intent> started = new ArrayList<>();
    private final List<String> toasts = new ArrayList<>();
    private Consumer<String> log = line -> { };
    private Consumer<Device> shown = device -> { };
    private Activity lastShown;
    private int shows;

    /** One activity of the stack; a TabActivity holds the activity of its current tab. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Map<String, ActivityController<? extends Activity>> tabs = new HashMap<>();
        ActivityController<? extends Activity> tab;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /** Prints what a person would read: toasts, and intents no activity here takes. */
    public Device log(Consumer<String> log) {
        this.log = log;
        return this;
    }

    /** Called each time a screen has come up and settled, and after each step. */
    public Device onShown(Consumer<Device> shown) {
        this.shown = shown;
        return this;
    }

    @Override
    public void before() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        // A device binds no service that the app's manifest leaves out, such as the push SDK's own
        // (Robolectric would connect them with no component, which the SDK can't take).
        for (String service : new String[]{"com.taobao.accs.ChannelService", "com.taobao.accs.ChannelService$KernelService",
                "com.taobao.accs.data.MsgDistributeService", "com.taobao.accs.internal.AccsJobService",
                "org.android.agoo.accs.AgooService", "com.umeng.message.UmengIntentService",
                "com.umeng.message.XiaomiIntentService", "com.umeng.message.UmengMessageIntentReceiverService",
                "com.umeng.message.UmengMessageCallbackHandlerService", "com.umeng.message.UmengDownloadResourceService"}) {
            shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                    new ComponentName(RuntimeEnvironment.getApplication(), service));
        }
        // A phone with a fingerprint reader and a finger enrolled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager reader = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        // A fresh install (blankj's SPUtils keeps its preferences across Robolectric's tests).
        SPUtils.getInstance().clear();
        // A fresh process: no screen of an earlier test still takes the app's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Override
    public void after() {
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    // ---- what a person sees ----

    /** The activity in front (in the old shell, the current tab's activity). */
    public Activity front() {
        Screen top = stack.get(stack.size() - 1);
        return (top.tab != null ? top.tab : top.controller).get();
    }

    /** The activity whose window fills the screen (the old shell around its tab's activity). */
    public Activity window() {
        return stack.get(stack.size() - 1).controller.get();
    }

    /** Every intent the app started, in order, including those no activity here takes. */
    public List<Intent> started() {
        return started;
    }

    /** The text of each toast shown so far. */
    public List<String> toasts() {
        return toasts;
    }

    /** The shown view with this id name ("btn_login", "android:button1") on the screen in front. */
    public View view(String idName) {
        int id = id(idName);
        for (View root : roots()) {
            View found = shown(root, id);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no shown view with id " + idName + " on " + front().getClass().getSimpleName());
    }

    /** The text of the shown view with this id. */
    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** Whether a shown text on the screen in front contains this text. */
    public boolean shows(String text) {
        for (View root : roots()) {
            if (shows(root, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The windows of the screen in front, bottom first: the activity's, then its dialogs and popup
     * windows in the order they were shown, each with its layout parameters.
     */
    public List<Map.Entry<View, WindowManager.LayoutParams>> windows() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        List<Map.Entry<View, WindowManager.LayoutParams>> windows = new ArrayList<>();
        windows.add(new java.util.AbstractMap.SimpleEntry<>(window().getWindow().getDecorView(), window().getWindow().getAttributes()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            Activity owner = owner(view.getContext());
            if (params.get(i).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && view.getVisibility() == View.VISIBLE && (owner == front() || owner == window())) {
                windows.add(new java.util.AbstractMap.SimpleEntry<>(view, params.get(i)));
            }
        }
        return windows;
    }

    // ---- what a person does ----

    /** Starts the activity as the launcher would and lets it settle. */
    public Activity launch(Class<? extends Activity> activity) throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), activity));
    }

    /** Starts the intent's activity as Android would and lets it settle. */
    public Activity launch(Intent intent) throws Exception {
        launch(intent, -1);
        react();
        return front();
    }

    /**
     * One step of a person: {@code id} taps the view; {@code id=text} types text into it;
     * {@code id#n} taps item n (from 0) of a list, grid, pager, tab bar or other group;
     * {@code id@n} long-presses item n of a list or other group;
     * {@code back} presses the back key; {@code id~1236} strokes the 3×3 gesture-lock view through
     * the numbered cells (1 top left ... 9 bottom right). Views of popup windows count first, then
     * dialogs, then the activity; a framework id is written {@code android:button1}.
     */
    public Device step(String step) throws Exception {
        Matcher matcher = STEP.matcher(step);
        if ("back".equals(step)) {
            back();
        } else if (!matcher.matches()) {
            view(step).performClick();
        } else if ("=".equals(matcher.group(2))) {
            TextView field = (TextView) view(matcher.group(1));
            field.requestFocus();
            field.setText(matcher.group(3));
        } else if ("#".equals(matcher.group(2)) || "@".equals(matcher.group(2))) {
            item(view(matcher.group(1)), Integer.parseInt(matcher.group(3)), "@".equals(matcher.group(2)));
        } else {
            stroke(view(matcher.group(1)), matcher.group(3));
        }
        int before = shows;
        react();
        if (shows == before) {
            show();
        }
        return this;
    }

    private void show() {
        shows++;
        lastShown = front();
        shown.accept(this);
    }

    /** Several steps in order. */
    public Device steps(String... steps) throws Exception {
        for (String step : steps) {
            step(step);
        }
        return this;
    }

    private void back() {
        List<Map.Entry<View, WindowManager.LayoutParams>> windows = windows();
        View target = windows.size() > 1 ? windows.get(windows.size() - 1).getKey() : front().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // As Android does, the focused views see the key before the input method (pre-IME) first.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0);
            if (!target.dispatchKeyEventPreIme(key)) {
                target.dispatchKeyEvent(key);
            }
        }
    }

    private void item(View group, int n, boolean longPress) {
        if (group instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) group;
            list.scrollToPosition(n);
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new IllegalArgumentException("the list has no item " + n);
            }
            if (longPress) {
                holder.itemView.performLongClick();
            } else {
                holder.itemView.performClick();
            }
        } else if (longPress) {
            ((ViewGroup) group).getChildAt(n).performLongClick();
        } else if (group instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) group;
            list.setSelection(n);
            layout(list);
            View row = list.getChildAt(n - list.getFirstVisiblePosition());
            row = row != null ? row : list.getAdapter().getView(n, null, list);
            // A row with a click listener of its own takes the tap, as on a device.
            if (row.hasOnClickListeners()) {
                row.performClick();
            } else {
                list.performItemClick(row, n, list.getItemIdAtPosition(n));
            }
        } else if (group instanceof ViewPager && ((ViewPager) group).getCurrentItem() != n) {
            ((ViewPager) group).setCurrentItem(n, false);
        } else if (group instanceof ViewPager) {
            // The page already shown: a tap on it.
            for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
                if (!offPage(group, ((ViewGroup) group).getChildAt(i))) {
                    ((ViewGroup) group).getChildAt(i).performClick();
                }
            }
        } else if (group instanceof TabLayout) {
            ((TabLayout) group).getTabAt(n).select();
        } else {
            ((ViewGroup) group).getChildAt(n).performClick();
        }
    }

    /** A finger's stroke through the cells of a 3×3 grid laid over the view's padded area. */
    private void stroke(View lock, String cells) {
        float width = (lock.getWidth() - lock.getPaddingLeft() - lock.getPaddingRight()) / 3f;
        float height = (lock.getHeight() - lock.getPaddingTop() - lock.getPaddingBottom()) / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            int cell = cells.charAt(i) - '1';
            float x = lock.getPaddingLeft() + width * (cell % 3 + 0.5f);
            float y = lock.getPaddingTop() + height * (cell / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, action, x, y, 0));
            if (i == cells.length() - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50 + 20, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    // ---- Android's part ----

    /**
     * Runs the looper until the screen is quiet, handles what the app started and finished, then
     * lets device time pass (at most {@link #LOOK_MS} after the last change).
     */
    private void react() throws Exception {
        long looked = 0;
        int quiet = 10;
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the screen does not settle: " + front() + " over " + stack.size() + " screens");
            }
            settle(quiet);
            if (update()) {
                looked = 0;
                quiet = 10;
                continue;
            }
            // Skip ahead to the next posted task; none within the look, and the screen stays as it is.
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            long wait = Math.max(250, next - SystemClock.uptimeMillis());
            if (next == 0 || looked + wait > LOOK_MS) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            looked += wait;
            quiet = 3;
        }
    }

    /** One change: a started activity, a finished one, a switched tab. True if something changed. */
    private boolean update() throws Exception {
        readToasts();
        // Robolectric hands back the newest start first; Android stacks them in the order they were started.
        ShadowActivity shown = stack.isEmpty() ? null : Shadow.extract(front());
        List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; shown != null && (next = shown.getNextStartedActivityForResult()) != null; ) {
            starts.add(0, next);
        }
        for (ShadowActivity.IntentForResult next : starts) {
            started.add(next.intent);
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next.intent, 0);
            if (target == null || !target.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                log.accept("no activity here for " + next.intent);
            } else {
                launch(new Intent(next.intent).setClassName(target.activityInfo.packageName, target.activityInfo.name), next.requestCode);
            }
        }
        if (!starts.isEmpty()) {
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            boolean tabFinished = screen.tab != null && screen.tab.get().isFinishing();
            if (screen.controller.get().isFinishing() || tabFinished) {
                // A tab's activity finishing finishes its TabActivity, as Android's finishFromChild does.
                finish(screen, i == stack.size() - 1);
                return true;
            }
        }
        Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && top.controller.get() instanceof TabActivity) {
            TabHost host = ((TabActivity) top.controller.get()).getTabHost();
            TabHost.TabSpec spec = shadowOf(host).getCurrentTabSpec();
            Intent tab = spec == null ? null : shadowOf(spec).getContentAsIntent();
            if (tab != null && (top.tab == null || top.tabs.get(host.getCurrentTabTag()) != top.tab)) {
                showTab(top, host.getCurrentTabTag(), tab);
                return true;
            }
        }
        if (top != null && front() != lastShown) {
            show();
        }
        return false;
    }

    private void launch(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        int flags = intent.getFlags();
        int existing = -1;
        for (int i = stack.size() - 1; i >= 0 && existing < 0; i--) {
            if (stack.get(i).controller.get().getClass() == cls) {
                existing = i;
            }
        }
        int top = stack.size() - 1;
        boolean reuse = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        boolean clear = existing >= 0 && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK || reuse && existing == top);
        if (clear && reuse && existing == top) {
            stack.get(top).controller.newIntent(intent);
            return;
        }
        if (top >= 0) {
            pause(stack.get(top));
        }
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.remove(stack.size() - 1));
            }
        } else if (clear) {
            while (stack.size() > existing + 1) {
                destroy(stack.remove(stack.size() - 1));
            }
            if (reuse) {
                Screen screen = stack.get(existing);
                screen.controller.restart().newIntent(intent);
                resume(screen);
                return;
            }
            destroy(stack.remove(existing));
        }
        stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), requestCode));
    }

    /** Shows the tab's activity inside the TabActivity's tab content, as Android's LocalActivityManager does. */
    private void showTab(Screen shell, String tag, Intent intent) throws Exception {
        ViewGroup content = shell.controller.get().findViewById(android.R.id.tabcontent);
        if (shell.tab != null) {
            shell.tab.pause();
            content.removeView(shell.tab.get().getWindow().getDecorView());
        }
        ActivityController<? extends Activity> tab = shell.tabs.get(tag);
        if (tab == null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            tab = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
            shell.tabs.put(tag, tab);
        } else {
            tab.resume();
        }
        shell.tab = tab;
        content.addView(tab.get().getWindow().getDecorView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void finish(Screen screen, boolean top) {
        stack.remove(screen);
        Activity finished = screen.controller.get();
        Activity child = screen.tab != null ? screen.tab.get() : null;
        destroy(screen);
        if (top && !stack.isEmpty()) {
            Screen below = stack.get(stack.size() - 1);
            if (screen.requestCode >= 0) {
                ShadowActivity result = Shadow.extract(child != null && child.isFinishing() ? child : finished);
                ReflectionHelpers.callInstanceMethod(Activity.class, below.controller.get(), "dispatchActivityResult",
                        ReflectionHelpers.ClassParameter.from(String.class, null),
                        ReflectionHelpers.ClassParameter.from(int.class, screen.requestCode),
                        ReflectionHelpers.ClassParameter.from(int.class, result.getResultCode()),
                        ReflectionHelpers.ClassParameter.from(Intent.class, result.getResultIntent()),
                        ReflectionHelpers.ClassParameter.from(String.class, "ActivityResult"));
            }
            below.controller.restart();
            resume(below);
        }
    }

    private static void pause(Screen screen) {
        if (screen.tab != null) {
            screen.tab.pause();
        }
        screen.controller.pause().stop();
        screen.stopped = true;
    }

    /** Resumes a screen that {@link #pause} stopped and that has been restarted. */
    private static void resume(Screen screen) {
        screen.controller.resume();
        if (screen.tab != null) {
            screen.tab.resume();
        }
        screen.stopped = false;
    }

    private static void destroy(Screen screen) {
        if (!screen.stopped) {
            pause(screen);
        }
        for (ActivityController<? extends Activity> tab : screen.tabs.values()) {
            tab.stop().destroy();
        }
        screen.controller.destroy();
    }

    /**
     * Runs the main looper until the HTTP requests and background tasks it started have finished
     * and, for up to 300 ms, other threads have posted nothing, for quietRounds × 20 ms (at most
     * 10 s). A thread that keeps posting (a screen's ticker) doesn't hold it longer.
     */
    private static void settle(int quietRounds) throws InterruptedException {
        long start = System.currentTimeMillis();
        int quiet = 0;
        while (quiet < quietRounds && System.currentTimeMillis() < start + 10000) {
            boolean posted = !shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < start + 300;
            shadowOf(Looper.getMainLooper()).idle();
            OkHttpClient client = OkGo.getInstance().getOkHttpClient();
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            boolean waiting = client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0
                    || tasks.getActiveCount() + tasks.getQueue().size() > 0;
            quiet = posted || waiting ? 0 : quiet + 1;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void readToasts() {
        List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        while (toasts.size() < shownToasts.size()) {
            Toast toast = shownToasts.get(toasts.size());
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            if (text == null && toast.getView() != null) {
                StringBuilder texts = new StringBuilder();
                collectText(toast.getView(), texts);
                text = texts.toString().trim();
            }
            toasts.add(text);
            log.accept("toast " + text);
        }
    }

    // ---- views ----

    /** The windows of the screen in front, top first: popup windows, dialogs, the activity. */
    private List<View> roots() {
        List<Map.Entry<View, WindowManager.LayoutParams>> windows = windows();
        List<View> popups = new ArrayList<>();
        List<View> others = new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0; i--) {
            int type = windows.get(i).getValue().type;
            boolean popup = type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
            (popup ? popups : others).add(windows.get(i).getKey());
        }
        popups.addAll(others);
        return popups;
    }

    private static int id(String idName) {
        Context app = RuntimeEnvironment.getApplication();
        int colon = idName.indexOf(':');
        int id = colon < 0 ? app.getResources().getIdentifier(idName, "id", app.getPackageName())
                : app.getResources().getIdentifier(idName.substring(colon + 1), "id", idName.substring(0, colon));
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName);
        }
        return id;
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            int count = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < count; i++) {
                // A FrameLayout stacks its children: the last one lies on top.
                View child = ((ViewGroup) view).getChildAt(view instanceof FrameLayout ? count - 1 - i : i);
                View found = offPage(view, child) ? null : shown(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!offPage(view, ((ViewGroup) view).getChildAt(i)) && shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A pager's page beside the current one, off the screen. */
    private static boolean offPage(View pager, View page) {
        return pager instanceof ViewPager && !((ViewPager.LayoutParams) page.getLayoutParams()).isDecor
                && (int) ReflectionHelpers.getField(page.getLayoutParams(), "position") != ((ViewPager) pager).getCurrentItem();
    }

    private static void collectText(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
