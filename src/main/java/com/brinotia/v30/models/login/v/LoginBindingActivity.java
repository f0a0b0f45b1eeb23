/*
 * Login screen built on LoginActivityBinding. initUI sizes the layout and prefills the saved name
 * and password, and initData creates the presenter. onClick routes the login button and the
 * password-visibility toggle. login checks that both trimmed fields are non-empty before passing
 * them to the presenter. The presenter answers through showLoading, showError, showUNorPwdError,
 * showSuccess and showPwdIsTooSimple.
 */
package com.brinotia.v30.models.login.v;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garrilor.common.utils.ActivityCollector;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brinotia.v30.R;
import com.brinotia.v30.databinding.LoginActivityBinding;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.login.p.LoginPresenter;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.me.v.UpdatePasswordActivity;
import com.pelviza.baselibrary.base.BaseBindingActivity;

public class LoginBindingActivity extends BaseBindingActivity<LoginActivityBinding> {
    private LoginPresenter presenter;
    private AlertDialog alertDialog;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, LoginBindingActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event triggers ActivityCollector.finish(). The event is still passed
        // to super, so the default back handling runs as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityCollector.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if the activity is destroyed before initData runs.
        if (presenter != null) {
            presenter.onDestroy();
        }
        // A dialog still showing at destroy is dismissed and the reference cleared.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    protected int getRootID() {
        return R.layout.login_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, LoginActivityBinding binding) {
        // The 1080 by 1920 size is set before AutoUtils.auto runs on this activity.
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(this);

        // These values are the ones LoginPresenter.login saved on the last attempt.
        String lgin_name = SPHelper.getInstance().getLoginUserName(this);
        String lgin_pwd = SPHelper.getInstance().getLoginUserPassword(this);
        binding.tieUsername.setText(lgin_name);
        binding.tiePassword.setText(lgin_pwd);
        binding.tieUsername.setTextColor(Color.parseColor("#ffffff"));
        binding.tiePassword.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void initData(Bundle savedInstanceState, LoginActivityBinding binding) {
        presenter = new LoginPresenter(this);
    }


    /**
     * Dispatches by view id. An id that is not listed does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_showPassword:
                showORHidenPassword();
                break;
            case R.id.iv_set:
                break;
        }
    }

    private void showORHidenPassword() {

        // The label's own text holds the toggle state. While it reads the show label, the password
        // is revealed and the label changes to hide; any other text masks the password again.
        if (TextUtils.equals("显示", getBinding().tvShowPassword.getText())) {
            getBinding().tvShowPassword.setText("隐藏");
            getBinding().tiePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            getBinding().tvShowPassword.setText("显示");
            getBinding().tiePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 登录
     */
    private void login() {
        //先关闭软键盘
        hideKeyboard();
        //获取用户名和密码
        String userName = getBinding().tieUsername.getText().toString().trim();
        // Both fields are trimmed, so whitespace-only input counts as empty, and spaces at the
        // ends are never sent.
        String password = getBinding().tiePassword.getText().toString().trim();
        // The username is checked first and returns early, so at most one field error is set per
        // tap. A valid field has its earlier error cleared.
        if (TextUtils.isEmpty(userName)) {
            getBinding().tilUsername.setError("用户名不能为空");
            return;
        } else {
            getBinding().tilUsername.setErrorEnabled(false);
        }
        if (TextUtils.isEmpty(password)) {
            getBinding().tilPassword.setError("密码不能为空");
            return;
        } else {
            getBinding().tilPassword.setErrorEnabled(false);
        }
        // presenter is created in initData and used here without a null check.
        presenter.login(userName, password);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to use, so the keyboard is left alone.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showLoading() {
        getBinding().btLogin.setClickable(false);
        // hideLoading reverses both steps. INVISIBLE keeps the overlay's layout space.
        getBinding().includeLoading.setVisibility(View.VISIBLE);
    }

    public void showError() {
        // Also shown when the server returns a null or incomplete response, because those paths
        // call onError.
        T.showToast(this, "网络连接失败,请检查网络状态");
        hideLoading();
    }

    public void showSuccess() {
        T.showToast(this, "用户登录成功");
        hideLoading();
        //跳转主页面
        MainBindingActivity.actionStart(this);
        // Finishing removes the login screen, so back from the main screen does not return here.
        finish();
    }

    public void showUNorPwdError() {
        T.showToast(this, "用户名或密码错误");
        hideLoading();
    }

    private void hideLoading() {
        getBinding().btLogin.setClickable(true);
        getBinding().includeLoading.setVisibility(View.INVISIBLE);
    }

    public void showPwdIsTooSimple() {
        // Back press and outside touch are disabled and the cancel button is hidden, so confirm is
        // the only way out. Confirm finishes this screen and opens UpdatePasswordActivity.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("提示", "检测到你的当前密码为系统初始密码，请立即修改密码！", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                        UpdatePasswordActivity.actionStart(LoginBindingActivity.this);
                    }
                }).hideCancelBtn()
                .show();
    }
}
