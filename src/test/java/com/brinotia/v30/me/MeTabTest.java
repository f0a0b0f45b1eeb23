/*
 * Tests the me tab: the stored user details, local HTML pages, a phone dialog shown after repeated
 * taps, uploading a new icon through a chooser result, and logging out. pickIcon hands a copied
 * launcher image back as the chooser's result, so the upload reads a real file in the cache
 * directory. Results are checked in stored preferences, toasts and the server's replies.
 */
package com.brinotia.v30.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.login.v.LoginBindingActivity;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.me.v.MeBindingFragment;
import com.garrilor.lib_webview.HtmlActivity;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

public class MeTabTest extends MeTestBase {

    @Test
    public void meTabShowsTheStoredUserAndOpensItsPages() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        MeBindingFragment me = tab(main, R.id.item_4, MeBindingFragment.class);
        assertEquals("zhangsan", me.getBinding().userName.getText().toString());
        assertEquals("清源水务", me.getBinding().tvUserCompany.getText().toString());
        assertEquals("3.0", me.getBinding().tvVersion.getText().toString());

        // Each row is paired by index with its title and asset file name, so the two arrays must
        // stay in the same order.
        String[][] pages = {{"关于我们", "aboutus.html"}, {"隐私政策", "privacy.html"}};
        int[] rows = {R.id.rl_aboutUs, R.id.rl_privacy_policy};
        for (int i = 0; i < rows.length; i++) {
            me.getView().findViewById(rows[i]).performClick();
            // Each page is started from main, so every loop round expects a new HtmlActivity from
            // main.
            HtmlActivity html = next(main, HtmlActivity.class);
            assertEquals(pages[i][0], text(html, R.id.toolbar_title));
            assertEquals("file:///android_asset/" + pages[i][1], shadowOf((WebView) html.findViewById(R.id.web)).getLastLoadedUrl());
        }

        // the contact row shows the phone number after five taps within three seconds (of a clock past them)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Four taps leave no dialog; only the fifth shows it with the number.
        for (int i = 0; i < 4; i++) me.getBinding().rlSuggess.performClick();
        assertNull(ShadowAlertDialog.getLatestDialog());
        me.getBinding().rlSuggess.performClick();
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请拨打：13800000000", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void pickedIconIsUploadedAndBecomesTheUsersImage() throws IOException {
        MainBindingActivity main = logIn("wangwu", "Plant#4");
        MeBindingFragment me = tab(main, R.id.item_4, MeBindingFragment.class);
        pickIcon(main, me);
        waitForToast("头像上传成功");
        String icon = SPHelper.getInstance().getUserIcon(main);
        // The stored icon must be a files address whose name starts with digits and a dash, the
        // name the upload returned.
        assertTrue(icon, icon.matches("http://api\\.example:8765/files/\\d+-.+"));
        // the stand-in now gives the new image with the user's details
        String info = get("gateway.example:8765/api/admin/user/front/info?token=" + SPHelper.getInstance().getToken(main));
        // The server's user info now carries the same icon address, so the upload was also set on
        // the user.
        assertTrue(info, info.contains("\"image\":\"" + icon + "\""));
        // the icon is then fetched from that address and shown in place of the placeholder
        waitFor(() -> shadowOf(me.getBinding().ivUserIcon.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);

        // an image the server refuses to set for the user is told as a failure
        SPHelper.getInstance().saveUserId(main, "1");
        pickIcon(main, me);
        waitForToast("头像上传失败,请检查网络状况后重试");
        assertEquals(icon, SPHelper.getInstance().getUserIcon(main));
    }

    /** Taps the icon and hands back a picture from the chooser it opens. */
    private static void pickIcon(MainBindingActivity main, MeBindingFragment me) throws IOException {
        me.getBinding().ivUserIcon.performClick();
        // The click starts a chooser for a result. Its intent is handed back to receiveResult, so
        // the screen sees the answer to its own request.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());

        File png = new File(main.getCacheDir(), "face.png");
        // Copies the launcher image into the cache file in 4096-byte blocks, stopping when read
        // returns no more bytes.
        try (InputStream in = main.getResources().openRawResource(R.mipmap.ic_launcher); OutputStream out = new FileOutputStream(png)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        // RESULT_OK with the file's URI as data is taken as the picked picture.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void logOutClearsTheLoginAndEndsTheToken() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        String token = SPHelper.getInstance().getToken(main);
        MeBindingFragment me = tab(main, R.id.item_4, MeBindingFragment.class);
        // Logout starts the login screen and finishes main. It also clears the stored login flag
        // and unsets the IM account.
        me.getBinding().tvLogout.performClick();
        next(main, LoginBindingActivity.class);
        assertFalse(SPHelper.getInstance().getLoginStatus(main));
        assertTrue(main.isFinishing());
        assertNull(NimUIKit.getAccount());
        // The old token is checked against the server until the reply carries 43202, the reply
        // expected once logout has ended the token.
        waitFor(() -> get("gateway.example:8765/api/admin/app/validate/token?token=" + token).contains("43202"));
    }
}
