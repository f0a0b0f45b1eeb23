/*
 * Drives the change-password screen by setting its fields and tapping its button, and checks both
 * the screen's own input rules and the server's answer. change fills the old, new and repeated
 * password and submits; refused opens a new login screen and waits for the wrong-credentials
 * toast. The first test follows the dialog that appears after the lisi login into the change
 * screen, and its finally block sets the password back over plain HTTP, so tests that log in with
 * the initial password still pass even when an assertion fails. The second test enters from the Me
 * tab and expects every bad entry to be turned away.
 */
package com.brinotia.v30.me;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.login.v.LoginBindingActivity;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.me.v.MeBindingFragment;
import com.brinotia.v30.models.me.v.UpdatePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends MeTestBase {

    private static void change(UpdatePasswordActivity screen, String old, String pwd, String repeat) {
        ((TextView) screen.findViewById(R.id.tie_password)).setText(old);
        ((TextView) screen.findViewById(R.id.tie_password1)).setText(pwd);
        ((TextView) screen.findViewById(R.id.tie_password2)).setText(repeat);
        screen.findViewById(R.id.bt_update).performClick();
    }

    /**
     * A new login screen is built on each call, so nothing typed on an earlier screen carries
     * over; the call returns only after the refusal toast has appeared.
     */
    private static void refused(String user, String password) {
        logIn(Robolectric.buildActivity(LoginBindingActivity.class).setup().get(), user, password);
        waitForToast("用户名或密码错误");
    }

    @Test
    public void initialPasswordIsChangedAndOnlyTheNewOneLogsIn() {
        LoginBindingActivity login = Robolectric.buildActivity(LoginBindingActivity.class).setup().get();
        logIn(login, "lisi", "123456");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        UpdatePasswordActivity screen = next(login, UpdatePasswordActivity.class);
        try {
            change(screen, "123456", "Lab2024x", "Lab2024x");
            // A successful change sends the user back to the login screen, so the toast is read
            // only after that screen has opened.
            next(screen, LoginBindingActivity.class);
            assertEquals("密码修改成功，请重新登录！", ShadowToast.getTextOfLatestToast());
            // The old password must now fail and the new one must succeed, which shows the server
            // stored the change.
            refused("lisi", "123456");
            logIn("lisi", "Lab2024x");
        } finally {
            // lisi keeps the initial password for the other tests
            get("gateway.example:8765/api/admin/app/front/validatePwd?username=lisi&password=Lab2024x&newPassword=123456");
        }
    }

    @Test
    public void passwordsAreCheckedBeforeAndByTheStandIn() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        tab(main, R.id.item_4, MeBindingFragment.class).getBinding().rlUpdatePassword.performClick();
        UpdatePasswordActivity screen = next(main, UpdatePasswordActivity.class);
        // An empty new password breaks the format rule, and that rule is checked before the two
        // entries are compared.
        change(screen, "Water@2024", "", "");
        assertEquals("密码必须由字母、符号、数字任意两种组合,长度在 6 到 20 个字符！", ShadowToast.getTextOfLatestToast());
        change(screen, "Water@2024", "Pump2025", "Pump2026");
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        // Eleven letters and nothing else is only one kind of character, so the format rule fails
        // even though both entries match.
        change(screen, "Water@2024", "pumpstation", "pumpstation");
        assertEquals("密码必须由字母、符号、数字任意两种组合,长度在 6 到 20 个字符！", ShadowToast.getTextOfLatestToast());
        // The new password passes every local check, so only the server can reject the wrong old
        // password; the toast arrives asynchronously, hence waitForToast rather than an immediate
        // read.
        change(screen, "Water@2023", "Pump2025", "Pump2025");
        waitForToast("密码修改失败，请检查旧密码是否正确！");
        // The refused login confirms that the failed change stored nothing.
        refused("zhangsan", "Pump2025");
    }
}
