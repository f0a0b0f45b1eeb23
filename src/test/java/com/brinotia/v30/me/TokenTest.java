/*
 * Checks the token lifecycle: logging in starts RequestTokenService, a run of that service
 * replaces the stored token and sets an alarm that starts it again, and a token that expires or
 * cannot be renewed leads back to the login screen. startedService and loginScreenOpens poll
 * Robolectric's record of started services and activities. Each poll removes the entry it reads,
 * so these helpers must be called in the same order in which the app starts things. The service is
 * built by hand from the recorded Intent, because Robolectric records the start but does not run
 * the service.
 */
package com.brinotia.v30.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.login.v.LoginBindingActivity;
import com.brinotia.v30.models.main.service.AlarmReceiver;
import com.brinotia.v30.models.main.service.RequestTokenService;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.main.v.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

public class TokenTest extends MeTestBase {

    private static Intent startedService() {
        Intent[] i = new Intent[1];
        // The one-element array lets the lambda hand the polled Intent back, because a lambda
        // cannot assign a local variable.
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(RequestTokenService.class.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    private static void loginScreenOpens() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginBindingActivity.class.getName(), i[0].getComponent().getClassName());
    }

    @Test
    public void serviceReplacesTheTokenAndSetsItsAlarm() throws Exception {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        String old = SPHelper.getInstance().getToken(main);
        Robolectric.buildService(RequestTokenService.class, startedService()).create().startCommand(0, 1);
        // The new token is compared by value with the old one, so the wait ends only when the
        // asynchronous refresh has saved a different token.
        waitFor(() -> !old.equals(SPHelper.getInstance().getToken(main)));
        assertTrue(SPHelper.getInstance().getLoginStatus(main));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // This is the time left until the alarm fires. It must fall in (540000, 600000] ms,
        // roughly ten minutes ahead; the lower bound allows for clock time that passes between
        // scheduling and this check.
        long in = alarm.triggerAtTime - SystemClock.elapsedRealtime();
        assertTrue(in > 9 * 60 * 1000 && in <= 10 * 60 * 1000);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Firing the PendingIntent goes through AlarmReceiver, and the second startedService call
        // proves the service is started again.
        alarm.operation.send();
        startedService();
    }

    @Test
    public void expiredLoginReturnsToTheLoginScreen() throws Exception {
        // the main screen's check every five seconds finds the token expired
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        Intent service = startedService();
        // Adding the suffix keeps the token recognisable while making it differ from the valid
        // one.
        String expired = SPHelper.getInstance().getToken(main) + "-expired";
        SPHelper.getInstance().saveToken(main, expired);
        // Advancing the paused main looper runs the posted five-second check at once, with no real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitForToast("登录令牌失效!");
        loginScreenOpens();
        assertTrue(main.isFinishing());

        // the refresh finds that the stored password no longer gets a token
        SPHelper.getInstance().saveLoginUserPassword(main, "Water@2023");
        // The Intent recorded at login is reused, now with a wrong stored password.
        Robolectric.buildService(RequestTokenService.class, service).create().startCommand(0, 1);
        loginScreenOpens();
        // A refresh that fails leaves the stored token as it was.
        assertEquals(expired, SPHelper.getInstance().getToken(main));
    }

    @Test
    public void aStartWithAnEndedTokenReturnsToTheLoginScreen() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        // Lets the work queued by the login run before the token is overwritten.
        settle();
        SPHelper.getInstance().saveToken(main, "ended");
        // The splash screen still opens the main screen with the saved session. Only the later
        // five-second check rejects the token.
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainBindingActivity.class);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitForToast("登录令牌失效!");
        loginScreenOpens();
    }
}
