package com.brinotia.v30;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinotia.v30.models.login.v.LoginBindingActivity;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.utils.FunctionStartUtils;
import com.lzy.okgo.OkGo;
import com.tubb.calendarselector.library.FullDay;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Starts the back-end stand-in, grants the permissions the splash screen asks for, and waits for
 * the stand-in's answers on the paused main looper. Offers the steps that every area's tests take:
 * logging in, opening a work-tab function, and finding, reading and tapping what screens show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Users of the stand-in's seed data: zhangsan at the head office, wangwu at factory 4. */
    protected static final String BOSS = "zhangsan", BOSS_PW = "Water@2024", PLANT4 = "wangwu", PLANT4_PW = "Plant#4";

    @Before
    public void startBackend() {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Logs in through the login screen as a user of the stand-in's seed data
     * (zhangsan / Water@2024 at the head office, wangwu / Plant#4 at factory 4), and returns the
     * main screen that the login opens.
     */
    protected static MainBindingActivity logIn(String user, String password) {
        LoginBindingActivity login = Robolectric.buildActivity(LoginBindingActivity.class).setup().get();
        logIn(login, user, password);
        return next(login, MainBindingActivity.class);
    }

    /** Types the user and password into the login screen and taps its button. */
    protected static void logIn(LoginBindingActivity login, String user, String password) {
        login.getBinding().tieUsername.setText(user);
        login.getBinding().tiePassword.setText(password);
        login.getBinding().btLogin.performClick();
    }

    /** Logs in and opens the work tab's function of that label. */
    protected static <T extends Activity> T openFunction(String user, String password, String label, Class<T> screen) {
        return openFunction(logIn(user, password), label, screen);
    }

    /** Taps the work tab's function of that label and starts the screen it opens. */
    protected static <T extends Activity> T openFunction(Activity main, String label, Class<T> screen) {
        FunctionStartUtils.startFunction(main, label);
        return next(main, screen);
    }

    /** Idles the main looper until the condition holds, for at most thirty seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until no request is under way, and shows what their answers bring. */
    protected static void settle() {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        waitFor(() -> true);
    }

    /** Runs the step with the back end out of reach, as when the network drops, and settles. */
    protected static void offline(Runnable step) {
        String port = System.getProperty("http.proxyPort");
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        System.setProperty("http.proxyPort", "1");
        try {
            step.run();
            settle();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one, and starts that one. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return nextController(from, expected).get();
    }

    /** As next, but hands back the started screen's controller, to pause and resume it. */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(intent[0].getComponent().getClassName(), intent[0].getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent[0]).setup();
    }

    /** The page that the activity shows: the first child fragment of its fragments not hidden. */
    protected static Fragment shownFragment(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (!child.isHidden()) return child;
            }
        }
        return null;
    }

    /** The fragment of that type at any depth under the activity, or null. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The texts of the visible TextViews (and EditTexts) under a view, in order, leaving out hidden parts. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The text view under root that shows the text, whether on screen or not (as a list's unattached rows). */
    protected static View find(View root, String text) {
        return find(root, text, false);
    }

    /** The text view under root that shows the text and is on screen. */
    protected static View findShown(View root, String text) {
        return find(root, text, true);
    }

    private static View find(View v, String text, boolean shown) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && (!shown || v.isShown())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text, shown);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view, or the nearest view around it that takes taps, and idles. */
    protected static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    /** Taps the text shown under root, through its nearest view that takes taps. */
    protected static void tap(View root, String text) {
        View v = findShown(root, text);
        assertNotNull(text, v);
        tap(v);
    }

    /** The text of view id in each row of the list, once it has rows. */
    protected static List<String> rows(ListView list, int id) {
        waitFor(() -> list.getAdapter() != null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), id));
        }
        return out;
    }

    protected static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        waitFor(() -> true);
    }

    /** Taps the row whose view id reads text. */
    protected static void tapRow(ListView list, int id, String text) {
        tapRow(list, rows(list, id).indexOf(text));
    }

    /** Drags the content up from its end and lets go: the refresh layout's load of more. */
    protected static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {1400, 1300, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
        waitFor(() -> true);
    }

    /** The popup window shown last. */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the date row and answers the date range picker it starts with the range. */
    protected static void pickDates(Activity a, int row, LocalDate from, LocalDate to) {
        click(a, row);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, 101, new Intent()
                .putExtra("startDay", new FullDay(from.getYear(), from.getMonthValue(), from.getDayOfMonth()))
                .putExtra("endDay", new FullDay(to.getYear(), to.getMonthValue(), to.getDayOfMonth())));
    }
}
