/*
 * Lets the user change the password. Three fields hold the current password, the new one and its
 * repeat. The button checks the new pair before asking UPdatePasswordPresenter to send it, and the
 * presenter answers through showSuccess, showPwdError or showError. On success the server and
 * chat-kit sessions are ended, the login flag is cleared and the login screen is started, so the
 * user signs in again with the new password.
 */
package com.brinotia.v30.models.me.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrilor.common.utils.ActivityCollector;
import com.garrilor.common.utils.T;
import com.netease.nim.uikit.api.NimUIKit;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.login.v.LoginBindingActivity;
import com.brinotia.v30.models.me.p.UPdatePasswordPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePasswordActivity extends MyBaseActivity {
    /**
     * Requires at least one letter and at least one digit, 6 to 20 characters in total. For
     * example "abc123" matches, while "abcdef" (no digit) and "ab12" (too short) do not.
     */
    Pattern pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).{6,20}$");
    /**
     * Field for the current password.
     */
    private TextInputEditText tiePassword;
    /**
     * Field for the new password; the next field holds its confirmation.
     */
    private TextInputEditText tiePassword1;
    private TextInputEditText tiePassword2;
    /**
     * Created in initData; the click handler and onDestroy both check it for null.
     */
    private UPdatePasswordPresenter p;

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, UpdatePasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        initToolbar();
        tiePassword = findViewById(R.id.tie_password);
        tiePassword1 = findViewById(R.id.tie_password1);
        tiePassword2 = findViewById(R.id.tie_password2);
        findViewById(R.id.bt_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three inputs are trimmed, so leading or trailing spaces never reach the
                // checks or the server. The current password itself is sent unchecked, even when
                // empty.
                String oldPwd = tiePassword.getText().toString().trim();
                String newPwd = tiePassword1.getText().toString().trim();
                String confirmPwd = tiePassword2.getText().toString().trim();
                // The mismatch check runs first, so the pattern only ever tests a confirmed new
                // password.
                if (!TextUtils.equals(newPwd, confirmPwd)) {
                    T.showToast(UpdatePasswordActivity.this, "两次输入密码不一致！");
                    return;
                }
                //判断新密码是否同时包含字母和数字，长度6到20
                Matcher matcher1 = pattern.matcher(newPwd);
                // matches() tests the whole string, so the 6–20 length bound applies to the full
                // trimmed input.
                if (!matcher1.matches()) {
                    T.showToast(UpdatePasswordActivity.this, "密码必须由字母、符号、数字任意两种组合,长度在 6 到 20 个字符！");
                    return;
                }
                // A tap before initData has created the presenter does nothing.
                if (p != null) {
                    p.updateNewPassword(oldPwd, newPwd);
                }
            }
        });
    }

    /**
     * The old session is no longer usable, so the user is signed out before the login screen is
     * shown.
     */
    public void showSuccess() {
        T.showToast(UpdatePasswordActivity.this, "密码修改成功，请重新登录！");
        // Server logout receives the presenter, as MeBindingFragment's logout does.
        HttpHelper.getInstance().logout(p);
        NimUIKit.logout();
        SPHelper.getInstance().saveLoginStatus(UpdatePasswordActivity.this, false);
        LoginBindingActivity.actionStart(this);
        // Leaves no activity from the old session on screen once the login screen starts.
        ActivityCollector.finish();
    }

    /**
     * Called for any non-success reply from the server, not only a wrong old password.
     */
    public void showPwdError() {
        T.showToast(UpdatePasswordActivity.this, "密码修改失败，请检查旧密码是否正确！");
    }

    /**
     * Called when the request itself fails.
     */
    public void showError() {
        T.showToast(UpdatePasswordActivity.this, "网络连接失败，请稍后再试！");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        p = new UPdatePasswordPresenter(this);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTv = findViewById(R.id.toolbar_title);
        titleTv.setText("修改密码");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is then passed on so HttpHelper.stop can handle its requests.
        super.onDestroy();
        if (p != null) {
            p.onDestroy();
        }
    }
}
