/*
 * Drives the start flow through Robolectric: the splash screen hands off to the login screen, or
 * to the main screen when a login is stored, and the login button checks its fields, asks the back
 * end and, on success, starts the main screen. Each test builds a screen, waits through next for
 * the activity it starts, and then reads toasts, field errors and the values kept by SPHelper.
 */
package com.brinotia.v30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.contacts.v.ContactsBindingFragment;
import com.brinotia.v30.models.login.v.LoginBindingActivity;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.main.v.SplashActivity;
import com.brinotia.v30.models.me.v.MeBindingFragment;
import com.brinotia.v30.models.message.v.MessageBindingFragment;
import com.brinotia.v30.models.work.v.WorkBindingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    /**
     * setup runs the splash screen through create, start and resume; next then idles until it
     * starts an activity and fails if that is not the login screen, which holds only while no
     * login is stored.
     */
    private LoginBindingActivity loginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash, LoginBindingActivity.class);
    }

    @Test
    public void rightPasswordStoresTheLoginAndOpensMain() {
        LoginBindingActivity login = loginScreen();
        logIn(login, "zhangsan", "Water@2024");
        // Waiting for the main screen to start also means the login answer has been handled, so
        // the toast and stored values below are final.
        MainBindingActivity main = next(login, MainBindingActivity.class);
        assertEquals("用户登录成功", ShadowToast.getTextOfLatestToast());
        // The user id and company come from the head-office user's seed record; the token varies,
        // so only its presence is checked.
        assertTrue(SPHelper.getInstance().getLoginStatus(main));
        assertEquals("1", SPHelper.getInstance().getUserId(main));
        assertEquals("清源水务", SPHelper.getInstance().getCmpyName(main));
        assertNotNull(SPHelper.getInstance().getToken(main));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginBindingActivity login = loginScreen();
        // A refused login starts no activity, so the test waits on the toast text instead of next.
        logIn(login, "zhangsan", "wrong");
        waitForToast("用户名或密码错误");
        assertFalse(SPHelper.getInstance().getLoginStatus(login));
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        LoginBindingActivity login = loginScreen();
        // No waiting is needed here: the assertion right after the tap shows the empty-field
        // errors are set on the tap itself.
        logIn(login, "", "x");
        assertEquals("用户名不能为空", login.getBinding().tilUsername.getError());
        logIn(login, "zhangsan", "");
        assertEquals("密码不能为空", login.getBinding().tilPassword.getError());
    }

    @Test
    public void storedLoginGoesStraightToMainWithItsFourTabs() {
        // This login stores the login state, so the splash built next reads it and goes straight
        // to the main screen.
        logIn("zhangsan", "Water@2024");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainBindingActivity main = next(splash, MainBindingActivity.class);
        Class<?>[] tabs = {WorkBindingFragment.class, MessageBindingFragment.class, ContactsBindingFragment.class, MeBindingFragment.class};
        int[] items = {R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4};
        // Tabs are tapped from last to first, so every tap switches the page; the first tab is
        // shown at start, so tapping it first would pass without any switch.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(items[i]).performClick();
            waitFor(() -> true);
            assertEquals(tabs[i], shownFragment(main).getClass());
        }
    }
}
